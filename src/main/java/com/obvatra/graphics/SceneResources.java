/*
 * Owns the scene's two shader programs and two textures, creating them together in load and
 * freeing them in release. load builds both programs, frees the shader compiler, then uploads a
 * background JPG and an atlas PNG. release deletes whichever fields are non-null and sets them to
 * null, so a second call does nothing more. Both methods make GLES20 calls and need a current GL
 * context on the calling thread.
 */
package com.obvatra.graphics;

import android.content.Context;
import android.util.Log;

public class SceneResources {

    //着色器
    public TextureShaderProgram alphaProgram = null;
    public TintShaderProgram tintProgram = null;
    //二维纹理
    public Texture2D backgroundTexture = null;
    public Texture2D atlasTexture = null;

    public SceneResources(){

    }


    /**
     * 释放所有着色器和纹理
     */
    public void release() {

        try {

            if (backgroundTexture != null) {
                backgroundTexture.deleteTexture();
                backgroundTexture = null;
            }

            if (atlasTexture != null) {
                atlasTexture.deleteTexture();
                atlasTexture = null;
            }

            if (alphaProgram != null) {
                alphaProgram.release();
                alphaProgram = null;
            }

            if (tintProgram != null) {
                tintProgram.release();
                tintProgram = null;
            }

        } catch (Exception e) {
            // An exception here stops the remaining deletions: fields already cleared stay null,
            // and later ones keep their objects.
            Log.d("logo" , "error: SceneResources.release ");
        }

    }

    /**
     * 加载所有着色器和纹理
     * context 安卓app上下文
     *
     */
    public void load(float width, float height, Context context)
    {

        //着色器
        alphaProgram = new TextureShaderProgram();
        tintProgram = new TintShaderProgram();

        // Runs only after both programs above are built, so neither of them needs the compiler
        // again.
        ShaderProgram.releaseCompiler(); // 释放着色器编译资源

        //二维纹理
        backgroundTexture = new Texture2D("background.jpg",0,1024,1024,3, context);
        // Uses texture unit 1 and 4 bytes per pixel (RGBA); the background above uses unit 0 and 3
        // bytes per pixel (RGB).
        atlasTexture = new Texture2D("atlas.png",1,512,1024,4, context);
    }
}
