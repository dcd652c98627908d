/*
 * Compiles a vertex shader and a fragment shader from source, attaches both to a new GL program
 * and links it. It keeps all three GL ids so release can detach and delete them. A failed compile
 * logs the source and the info log, and that shader id becomes 0. useProgram makes the program
 * current for later draws. The static releaseCompiler tells the driver it may free compiler
 * resources.
 */
package com.obvatra.graphics;

import android.opengl.GLES20;
import android.util.Log;

public class ShaderProgram {



    /**
     * GL name of the linked program; the wrapper classes read it to look up attribute and uniform
     * locations.
     */
    public int programId;
    private int vertexShaderId;
    private int fragmentShaderId;


    public ShaderProgram(final String vertexShaderSource,
                         final String fragmentShaderSource) {

        this.linkProgram(vertexShaderSource, fragmentShaderSource);
    }

    private int compileShader(final int type, final String shaderCode) {

        // Create a new shader object.
        final int shaderObjectId = GLES20.glCreateShader(type);

        // glCreateShader returns 0 on failure, and that 0 is returned without compiling.
        if (shaderObjectId != 0) {
            // Pass in the shader source.
            GLES20.glShaderSource(shaderObjectId, shaderCode);

            // Compile the shader.
            GLES20.glCompileShader(shaderObjectId);

            // Get the compilation status.
            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(shaderObjectId, GLES20.GL_COMPILE_STATUS,
                    compileStatus, 0);

            // If the compilation failed, delete the shader.
            if (compileStatus[0] == 0) {
                Log.d("logo","Could not compile shader name:" +shaderCode + " =>" + type
                        + ":");
                Log.d("logo",GLES20.glGetShaderInfoLog(shaderObjectId));
                GLES20.glDeleteShader(shaderObjectId);

                // Returning 0 lets the caller tell a failed compile from a valid shader id.
                return 0;
            }

        }

        return shaderObjectId;
    }

    private void linkProgram(final String vertexShaderSource, final String fragmentShaderSource) {
        vertexShaderId = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
        fragmentShaderId = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);


        // Create a new program object.
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, vertexShaderId);
        GLES20.glAttachShader(programId, fragmentShaderId);
        // Link the two shaders together into a program.
        GLES20.glLinkProgram(programId);

    }
    public static void releaseCompiler() {
        // 释放着色器编译资源
        GLES20.glReleaseShaderCompiler();
    }

    /**
     * 指定这个程序被OPENGL ES使用
     */
    public void useProgram() {
        GLES20.glUseProgram(programId);
    }

    public void release(){

        // Each shader is detached before it is deleted, so the delete frees it now rather than
        // waiting for the program to go. The program itself is deleted last.
        GLES20.glDetachShader(programId, fragmentShaderId);
        GLES20.glDeleteShader(fragmentShaderId);

        GLES20.glDetachShader(programId, vertexShaderId);
        GLES20.glDeleteShader(vertexShaderId);

        GLES20.glDeleteProgram(programId);
    }

}
