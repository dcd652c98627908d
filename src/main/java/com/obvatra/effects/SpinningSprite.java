/*
 * Floats a spinning, doubled-size quad upward from below the view: it appears after a timed delay,
 * fades in, rises, then fades out and waits for the next appearance. Respawn timing uses the
 * render state's lastFrameTime, while motion and fading advance per update scaled by its scale
 * factor. Draw always updates first and renders only while active, with the position fed straight
 * into the matrix that is combined with the view matrix.
 */
package com.obvatra.effects;

import android.opengl.GLES20;

import com.obvatra.GLEngine.NoOpDrawable;
import com.obvatra.GLEngine.RenderState;
import com.obvatra.scene.sprites.SpriteTables;
import com.obvatra.util.MatrixUtil;
import com.obvatra.util.RandomUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SpinningSprite extends NoOpDrawable {
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;
	private boolean active = false;

	private final int textureId;
	private final RenderState engine;
	private final float size;

	/**
	 * Required gap since lastSpawnTime; the first is 1000 plus randomInt(7000), later ones 1000
	 * plus randomInt(1000).
	 */
	private int spawnDelay = 0;
	private long lastSpawnTime = 0L;

	private int phase = 0; // 0 = fade in, 1 = rise, 2 = fade out
	private float spinSpeed = 0.4f;
	private float driftStep = 0f;
	private float startX = 0f;
	private float y = 0f;

	private float angle = 0f; // rotation

	private float alpha = 0f;

	private float[] modelMatrix = new float[16];
	private float[] tempMatrix = new float[16];

	public SpinningSprite(int textureId, RenderState engine) {
		this.engine = engine;
		this.textureId = textureId;
		vertexBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE3_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(SpriteTables.SPRITE3_VERTICES).position(0);
		texCoordBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE3_UV.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffer.put(SpriteTables.SPRITE3_UV).position(0);
		size = SpriteTables.SPRITE3_SIZE[0];
		lastSpawnTime = engine.lastFrameTime;
		spawnDelay = 1000 + RandomUtil.randomInt(7000);
	}

	@Override
	public void draw() {
		update();
		if (active) {

			MatrixUtil.setIdentity(tempMatrix);
			MatrixUtil.translate(tempMatrix, startX, y, 0);
			MatrixUtil.scale(tempMatrix, 2, 2, 1.0f);
			MatrixUtil.rotate(tempMatrix, angle, 0, 0, 1);
			MatrixUtil.multiply(modelMatrix, engine.camera.viewMatrix, tempMatrix);
			GLES20.glVertexAttribPointer(engine.effect.shader.positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
			GLES20.glEnableVertexAttribArray(engine.effect.shader.positionHandle);
			GLES20.glVertexAttribPointer(engine.effect.shader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
			GLES20.glEnableVertexAttribArray(engine.effect.shader.texCoordHandle);
			GLES20.glUniformMatrix4fv(engine.effect.shader.mvpHandle, 1, false, modelMatrix, 0);
			GLES20.glUniform1i(engine.effect.shader.textureHandle, textureId);
			GLES20.glUniform1f(engine.effect.shader.alphaHandle, alpha);
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
		}
	}

	public void spawn() {
		long now = engine.lastFrameTime;
		// Each delay counts from construction or from the end of the last fade-out.
		if (now - lastSpawnTime < spawnDelay) return;

		// Horizontal start is 1 minus randomFloat(2f), and y starts at -1.5, below the -0.8 height
		// where the fade-out begins.
		startX = 1f - RandomUtil.randomFloat(2f);
		y = -1.5f;
		angle = 0f;
		alpha = 0f;
		// Spin magnitude is 0.1 plus randomFloat(0.2f), with a random sign.
		spinSpeed = 0.1f + RandomUtil.randomFloat(0.2f);
		if (RandomUtil.randomBoolean()) spinSpeed *= -1;
		driftStep = 0.001f + RandomUtil.randomFloat(0.001f);
		phase = 0;
		spawnDelay = 1000 + RandomUtil.randomInt(1000);
		active = true;
	}

	public void update() {
		if (!active) spawn();

		if (active) {
			switch (phase) {
				case 0: // fade in & appear from below
					// At 0.006 per update and scale 1, fading in takes about 167 updates, while y
					// also climbs by driftStep each time.
					alpha += 0.006f * engine.scale;
					if (alpha > 1f) {
						alpha = 1f;
						phase = 1;
					}
					y += driftStep * engine.scale;
					break;
				case 1: // move up
					y += driftStep * engine.scale;
					// Once y passes -0.8 the fade-out starts, and the quad keeps rising while it
					// fades.
					if (y > -0.8f) {
						phase = 2;
					}
					break;
				case 2: // fade out
					alpha -= 0.006f * engine.scale;
					if (alpha <= 0f) {
						active = false;
						lastSpawnTime = engine.lastFrameTime;
						// Returning skips the angle step, so a finished quad keeps its last angle
						// until spawn resets it.
						return;
					}
					y += driftStep * engine.scale;
					break;
			}

			// Java's % keeps the sign of the left operand, so a negative spinSpeed gives angles
			// between -360 and 0.
			angle = (angle + spinSpeed * engine.scale) % 360f;
		}
	}
}
