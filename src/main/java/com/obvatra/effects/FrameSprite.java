/*
 * Shows a quad at one of seven fixed pixel positions that grows, spins and shrinks away, then
 * waits a random number of draw calls before appearing at another position. Draw advances state
 * through update, which either steps the active animation or asks tryRespawn to count down the
 * wait. The value kept in alpha drives the quad's scale, while the shader's alpha uniform stays at
 * 1.
 */
package com.obvatra.effects;

import android.opengl.GLES20;

import com.obvatra.GLEngine.NoOpDrawable;
import com.obvatra.GLEngine.RenderState;
import com.obvatra.scene.sprites.SpriteTables;
import com.obvatra.util.MathUtil;
import com.obvatra.util.MatrixUtil;
import com.obvatra.util.RandomUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FrameSprite extends NoOpDrawable {
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;
	private boolean active = false;

	private final int textureId;
	private final RenderState engine;
	private final float size;
	/**
	 * Progress added per update at scale 1; against maxProgress 100 an appearance lasts about 75
	 * updates.
	 */
	private final float speed = 1.3333334f;
	private float maxProgress = 100;
	private float progress = 0;

	private int positionIndex = 0;
	private int frameTimer = 0;
	private int frameDelay = 100;
	private float alpha = 0f;

	private int angle = 0;

	/**
	 * Pixel positions, paired by index with positionsY; both arrays must have the same length as
	 * the bound passed to randomInt.
	 */
	private final int[] positionsX = new int[]{943, 925, 761, 665, 725, 759, 795};

	private final int[] positionsY = new int[]{943, 849, 1031, 929, 933, 933, 933};

	private float[] modelMatrix = new float[16];
	private float[] tempMatrix = new float[16];

	public FrameSprite(int textureId, RenderState engine) {
		this.engine = engine;
		this.textureId = textureId;
		vertexBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE6_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(SpriteTables.SPRITE6_VERTICES).position(0);
		texCoordBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE6_UV.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffer.put(SpriteTables.SPRITE6_UV).position(0);
		size = SpriteTables.SPRITE6_SIZE[0];
	}

	@Override
	public void draw() {
		update();
		if (active) {


			// The 25 pixel shift is applied before the same ease(1200, ..., 2) mapping to device
			// coordinates that BobbingSprite uses.
			float ndcX = (MathUtil.ease(1200, positionsX[positionIndex] + 25, 2) - 1f);
			float ndcY = (1f - MathUtil.ease(1200, positionsY[positionIndex] + 25, 2));

			MatrixUtil.setIdentity(tempMatrix);
			MatrixUtil.translate(tempMatrix, ndcX, ndcY, 0);
			// Alpha is used as the scale factor, so the quad grows and shrinks rather than fading.
			MatrixUtil.scale(tempMatrix, 1 * alpha, 1 * alpha, 1.0f);
			MatrixUtil.rotate(tempMatrix, angle, 0, 0, 1);
			MatrixUtil.multiply(modelMatrix, engine.camera.viewMatrix, tempMatrix);
			GLES20.glVertexAttribPointer(engine.effect.shader.positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
			GLES20.glEnableVertexAttribArray(engine.effect.shader.positionHandle);
			GLES20.glVertexAttribPointer(engine.effect.shader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
			GLES20.glEnableVertexAttribArray(engine.effect.shader.texCoordHandle);
			GLES20.glUniformMatrix4fv(engine.effect.shader.mvpHandle, 1, false, modelMatrix, 0);
			GLES20.glUniform1i(engine.effect.shader.textureHandle, textureId);
			GLES20.glUniform1f(engine.effect.shader.alphaHandle, 1f);
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
		}
	}

	/**
	 * Counts one call per update while inactive; once frameDelay calls have passed it picks a new
	 * delay and position and activates, returning true so update animates in that same call.
	 */
	public boolean tryRespawn() {
		if (frameTimer < frameDelay) {
			frameTimer++;
			return false;
		}
		frameDelay = RandomUtil.randomInt(100);
		frameTimer = 0;


		positionIndex = RandomUtil.randomInt(7);

		progress = 0;
		alpha = 0f;
		angle = 0;
		active = true;
		return true;
	}

	public void update() {
		if (active || tryRespawn()) {
			progress += speed * engine.scale;
			if (progress >= maxProgress) {
				active = false;
				return;
			}


			alpha = MathUtil.ease(maxProgress, progress, 2f);
			// Folds values above 1 back down, e.g. 1.3 becomes 0.7.
			if (alpha > 1) alpha = 1f - (alpha - 1f);
			// The cast drops the fractional part before the value is passed to rotate.
			angle = (int) MathUtil.ease(maxProgress, progress, 320);
		}
	}
}
