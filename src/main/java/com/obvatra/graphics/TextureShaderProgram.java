/*
 * Wraps a ShaderProgram whose fragment colour is the sampled texel times a single alpha, so
 * u_Alpha 0.5 halves all four channels, RGB included. The constructor makes the program current
 * and caches its attribute and uniform locations for drawing code. release frees the GL program
 * and sets it to null, after which useProgram does nothing.
 */
package com.obvatra.graphics;

import android.opengl.GLES20;

public class TextureShaderProgram {
	
	private static final String[] VERTEX_SHADER = {
		
		"attribute vec3 a_Position; \n"
		+"attribute vec2 a_Texcoord; \n"
		+"uniform mat4 u_MVPMatrix;    \n"
		+"varying vec2 v_Texcoord; \n"
		+"void main() \n"
		+"{ \n"
		+"  v_Texcoord = a_Texcoord; \n"
		+"  gl_Position = (u_MVPMatrix * vec4(a_Position,1.0)); \n"
		+"} \n"
	};
	
	private static final String[] FRAGMENT_SHADER = {
		
		"precision mediump float; \n"
		+"uniform sampler2D u_Texture; \n"
		+"uniform float u_Alpha; \n"
		+"varying vec2 v_Texcoord; \n"
		+"void main() \n"
		+"{ \n"
		+"  gl_FragColor = (u_Alpha * texture2D(u_Texture, v_Texcoord)); \n"
		+"} \n"
	};

	/**
	 * Built during field initialisation, so it is compiled and linked before the constructor body
	 * reads programId.
	 */
	public ShaderProgram program =new ShaderProgram(VERTEX_SHADER[0],FRAGMENT_SHADER[0]);

	public int aPositionLocation;
	public int aTexcoordLocation;
	public int uMvpMatrixLocation;
	public int uTextureLocation;
	public int uAlphaLocation;
	
	public TextureShaderProgram() {
		useProgram();

		// Each lookup returns -1 when the name is not an active variable in the linked program.
		this.aPositionLocation = GLES20.glGetAttribLocation(program.programId, "a_Position");
		this.aTexcoordLocation = GLES20.glGetAttribLocation(program.programId, "a_Texcoord");
		this.uMvpMatrixLocation = GLES20.glGetUniformLocation(program.programId, "u_MVPMatrix");
		this.uTextureLocation = GLES20.glGetUniformLocation(program.programId, "u_Texture");

		this.uAlphaLocation = GLES20.glGetUniformLocation(program.programId, "u_Alpha");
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
