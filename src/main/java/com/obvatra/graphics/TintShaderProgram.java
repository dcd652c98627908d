/*
 * Uses the same vertex stage and location caching as TextureShaderProgram, but its fragment stage
 * multiplies each texel component-wise by the u_Ncolor colour before scaling by u_Alpha. For
 * example, texel (1, 0.5, 0.5, 1) with u_Ncolor (1, 0, 0, 1) and u_Alpha 0.5 gives (0.5, 0, 0,
 * 0.5). release frees the GL program once and sets it to null; after that, useProgram does
 * nothing.
 */
package com.obvatra.graphics;

import android.opengl.GLES20;

public class TintShaderProgram {
    private static final String[] VERTEX_SHADERS = {

            "attribute vec3 a_Position; \n"
                    +"attribute vec2 a_Texcoord; \n"
                    +"uniform mat4 u_MVPMatrix;    \n"
                    +"varying vec2 v_Texcoord; \n"
                    +"void main() \n"
                    +"{ \n"
                    +"  v_Texcoord = a_Texcoord; \n"
                    +"  gl_Position = (u_MVPMatrix*vec4(a_Position,1.0)); \n"
                    +"} \n"
    };

    private static final String[] FRAGMENT_SHADERS = {

            "precision mediump float; \n"
                    +"uniform sampler2D u_Texture; \n"
                    +"uniform float u_Alpha; \n"
                    +"uniform vec4 u_Ncolor; \n"
                    +"varying vec2 v_Texcoord; \n"
                    +"void main() \n"
                    +"{ \n"
                    +"  gl_FragColor = u_Alpha*(texture2D(u_Texture, v_Texcoord)*u_Ncolor); \n"
                    +"} \n"
    };

    /**
     * Initialised before the constructor body runs, which then depends on programId already being
     * set.
     */
    public ShaderProgram program =new ShaderProgram(VERTEX_SHADERS[0],FRAGMENT_SHADERS[0]);

    public int aPositionLocation;
    public int aTexcoordLocation;
    public int uMvpMatrixLocation;
    public int uTextureLocation;
    public int uAlphaLocation;
    /**
     * Location of the vec4 tint; GL applies a glUniform4f call to the program that is current, so
     * this program must be in use.
     */
    public int uNcolorLocation;

    public TintShaderProgram() {
        // Location queries take the program id directly; this call leaves the new program current
        // after construction.
        useProgram();

        aPositionLocation = GLES20.glGetAttribLocation(program.programId, "a_Position");
        aTexcoordLocation = GLES20.glGetAttribLocation(program.programId, "a_Texcoord");
        uMvpMatrixLocation = GLES20.glGetUniformLocation(program.programId, "u_MVPMatrix");
        uTextureLocation = GLES20.glGetUniformLocation(program.programId, "u_Texture");
        uAlphaLocation = GLES20.glGetUniformLocation(program.programId, "u_Alpha");
        uNcolorLocation = GLES20.glGetUniformLocation(program.programId, "u_Ncolor");

    }

    public void useProgram(){
        if(program!=null)
            program.useProgram();
    }

    public void release(){
        if(program!=null)
        {
            program.release();
            program=null;
        }
    }
}
