/*
 * Draws a single textured quad at a fixed position whose alpha pulses over time, using the plain
 * texture program rather than the color one. Each draw() steps the oscillator, rebuilds the model
 * matrix, combines it with the camera's current view matrix and issues a four-vertex fan.
 */
package com.obvatra.effects;

import static android.opengl.GLES20.GL_FLOAT;
import static android.opengl.GLES20.GL_TRIANGLE_FAN;
import static android.opengl.GLES20.glDrawArrays;
import static android.opengl.GLES20.glEnableVertexAttribArray;
import static android.opengl.GLES20.glUniform1f;
import static android.opengl.GLES20.glUniform1i;
import static android.opengl.GLES20.glUniformMatrix4fv;
import static android.opengl.GLES20.glVertexAttribPointer;

import com.obvatra.GLEngine.NoOpDrawable;
import com.obvatra.GLEngine.RenderState;
import com.obvatra.scene.animation.Oscillator;
import com.obvatra.scene.sprites.SpriteTables;
import com.obvatra.util.MatrixUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlowSprite extends NoOpDrawable {
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;

	/**
	 * Fixed placement in view space. The quad is never scaled, so only the camera changes where it
	 * appears.
	 */
	private final float centerX = -0.756f;
	private final float centerY = 0.74f;
	private float pulse; //current alpha

	private float[] mvpMatrix = new float[16];
	private float[] modelMatrix = new float[16];

	private final int textureUnit;
	private final RenderState renderContext;
	private Oscillator pulser;

	public GlowSprite(int textureUnit, RenderState renderState) {
		pulse = 1f;

		renderContext = renderState;
		this.textureUnit = textureUnit;
		vertexBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE2_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(SpriteTables.SPRITE2_VERTICES).position(0);

		texCoordBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE2_UV.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffer.put(SpriteTables.SPRITE2_UV).position(0);

		// Stepped once per draw; its output is passed straight to the alpha uniform.
		pulser = new Oscillator(0f, 1f, 0f, 1, 0.014f);
	}

	@Override
	public void draw() {
		// Scaling the step by renderContext.scale ties the pulse to elapsed time: a 32 ms frame
		// gives scale 2 and advances the pulse twice as far as a 16 ms frame.
		pulse = pulser.step(renderContext.scale);

		// Build the model matrix
		MatrixUtil.setIdentity(modelMatrix);
		// The model matrix and MVP are rebuilt every frame because the camera's view matrix can
		// change between frames.
		MatrixUtil.translate(modelMatrix, centerX, centerY, 0);

		// Combine view and model matrix
		MatrixUtil.multiply(mvpMatrix, renderContext.camera.viewMatrix, modelMatrix);

		// vertices
		glVertexAttribPointer(renderContext.effect.program.positionLocation, 3, GL_FLOAT, false, 3 * 4, vertexBuffer);
		glEnableVertexAttribArray(renderContext.effect.program.positionLocation);

		// texture coordinates
		glVertexAttribPointer(renderContext.effect.program.texCoordLocation, 2, GL_FLOAT, false, 2 * 4, texCoordBuffer);
		glEnableVertexAttribArray(renderContext.effect.program.texCoordLocation);

		// matrix
		glUniformMatrix4fv(renderContext.effect.program.mvpLocation, 1, false, mvpMatrix, 0);

		// texture
		glUniform1i(renderContext.effect.program.textureLocation, textureUnit);

		//alpha
		glUniform1f(renderContext.effect.program.alphaLocation, pulse);

		// Draw
		glDrawArrays(GL_TRIANGLE_FAN, 0, 4); // (shape, start vertex, vertex count)
	}
}
