/*
 * Creates one GL 2D texture on a given texture unit, sets linear filtering and edge clamping, and
 * fills level 0 from an asset. Native code decodes the asset into a native buffer of
 * width*height*bytesPerPixel bytes, which is freed once glTexImage2D has copied it. deleteTexture
 * frees the GL texture whose name is held in textureHandle.
 */
package com.obvatra.graphics;

import android.content.Context;
import android.opengl.GLES20;

import com.obvatra.Native.Nativelib;

import java.nio.ByteBuffer;

public class Texture2D {

	/**
	 * Offset from GL_TEXTURE0; for example, 1 selects GL_TEXTURE1.
	 */
	private int textureUnit;
	public int[] textureHandle;

	/**
	 * With 3 bytes per pixel a JPG is decoded as RGB, with 4 a PNG as RGBA. Any other value leaves
	 * the texture with no image.
	 */
	public Texture2D(final String fileName, int textureUnit,int width,int height,int bytesPerPixel, Context context) {
		
		this.textureUnit = textureUnit;
		
		//纹理字节对齐
		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
		//创建纹理
		textureHandle = new int[1];
		GLES20.glGenTextures(1, textureHandle, 0);
		//绑定纹理单元
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0+textureUnit);
		// Binding after the unit is made active makes the parameter calls and the upload below act
		// on this texture on that unit.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
		//使用四个颜色最接近的像素点的颜色，通过加权平均算法得到需要绘制的像素颜色
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		//设置放大过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		//设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		//设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

		GLES20.glEnable(GLES20.GL_TEXTURE_2D);

		// Buffer size is width*height*bytesPerPixel; 1024*1024*3 = 3,145,728 bytes for the
		// background.
		ByteBuffer mTexRgb = Nativelib.CreateByffer(width*height*bytesPerPixel);

		// The upload reads width*height*bytesPerPixel bytes from the buffer, so width and height
		// must describe the image the loader writes.
		switch(bytesPerPixel)
		{
			case 3:
				Nativelib.LoadJpg(context, context.getResources().getAssets(), mTexRgb,fileName);
				GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, width, height, 0,
						GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, mTexRgb);
				break;
			case 4:
				Nativelib.LoadPng(context, context.getResources().getAssets(), mTexRgb,fileName);
				GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
						GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mTexRgb);
				break;
			default:
				break;
		}
        // glTexImage2D has already copied the pixels into GL, so the native buffer can be freed
        // here.
        Nativelib.FreeByffer(mTexRgb);
		System.gc();

	}

	public void deleteTexture(){
		GLES20.glDeleteTextures(1, textureHandle, 0);
	}


}
