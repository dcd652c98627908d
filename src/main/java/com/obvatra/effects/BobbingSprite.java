/*
 * Draws one textured quad that sways back and forth along a short path and fades over a random
 * lifetime, then respawns at a new random offset. Each draw call first advances state through
 * update, which calls reset whenever the sprite has expired, and then, if visible, builds a model
 * matrix from the current position and tilt and issues one triangle-fan draw. Every per-update
 * step is multiplied by the render state's scale, so the motion per call follows that factor.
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

public class BobbingSprite extends NoOpDrawable {
	private boolean visible = false;
	/**
	 * Life counter that update decrements; reset gives it a random start floored at 8, and
	 * initialTime keeps that start so alpha can be computed against it.
	 */
	private float remaining = 2f;
	private float initialTime = 100;

	private float bobOffset = 0f;
	/**
	 * Signed step added to bobOffset on each update; update sets its sign at the bounds 0 and 60
	 * so the offset bounces between them.
	 */
	private float bobSpeed = 0.8f / 6f;
	private final float baseSpeed = 0.8f / 6f;
	private float alpha = 0;
	private float angle = 0f;
	private float x = 0f;
	private float y = 0f;

	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;
	private float[] modelMatrix = new float[16];
	private float[] tempMatrix = new float[16];

	private final RenderState renderState;
	private final int textureId;

	public BobbingSprite(int textureId, RenderState renderState) {
		this.renderState = renderState;
		this.textureId = textureId;
		vertexBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE1_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(SpriteTables.SPRITE1_VERTICES).position(0);
		texCoordBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE1_UV.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffer.put(SpriteTables.SPRITE1_UV).position(0);
	}

	@Override
	public void draw() {
		update();
		if (visible) {
			// Map the pixel position (x, y) to normalized device coordinates
			float ndcX = (MathUtil.ease(1200, x, 2) - 1f);
			float ndcY = (1f - MathUtil.ease(1200, y, 2));
			float h = SpriteTables.SPRITE1_SIZE[1] / 2f;

			// Build tempMatrix: rotate around the sprite's bottom center, then combine with the view matrix
			MatrixUtil.setIdentity(tempMatrix);
			MatrixUtil.translate(tempMatrix, ndcX, ndcY - h, 0f);
			MatrixUtil.translate(tempMatrix, 0f, h, 0f);
			MatrixUtil.rotate(tempMatrix, angle, 0, 0, 1);
			MatrixUtil.translate(tempMatrix, 0f, -h, 0f);
			MatrixUtil.multiply(modelMatrix, renderState.camera.viewMatrix, tempMatrix);

			// Set vertex attributes and shader uniforms
			GLES20.glVertexAttribPointer(renderState.effect.shader.positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
			GLES20.glEnableVertexAttribArray(renderState.effect.shader.positionHandle);
			GLES20.glVertexAttribPointer(renderState.effect.shader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
			GLES20.glEnableVertexAttribArray(renderState.effect.shader.texCoordHandle);
			GLES20.glUniformMatrix4fv(renderState.effect.shader.mvpHandle, 1, false, modelMatrix, 0);
			GLES20.glUniform1i(renderState.effect.shader.textureHandle, textureId);
			GLES20.glUniform1f(renderState.effect.shader.alphaHandle, alpha);
			// Draw
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
		}
	}

	public void reset() {
		bobSpeed = baseSpeed;
		
		// The start offset is random within the 0 to 60 bounce range, and the direction is chosen
		// by the coin flip below.
		bobOffset = RandomUtil.randomInt(60);
		x = bobOffset +(120+10);
		y = MathUtil.ease( 60, bobOffset , 14) + (200 + 38);
		angle = MathUtil.ease( 60, bobOffset , 18) + 17.1f;
		if(RandomUtil.randomBoolean()) {
			bobSpeed *= -1;
		}
		remaining = RandomUtil.randomInt(3*6);
		// Short lifetimes are raised to 8.
		if(remaining < 4*2 ) {
			remaining = 4*2;
		}
		initialTime = remaining;
		
		alpha = 0f;
		visible = true;
	}

	public void update() {
		// An expired sprite is respawned on the next call, so it is hidden only for the one draw
		// in which remaining reached zero.
		if (!visible) reset();
		
		// At scale 1 this removes about 0.133 per update, so the minimum lifetime of 8 lasts about
		// 60 updates.
		remaining -= 0.8f / 6f * renderState.scale;
		if (remaining <= 0f) {
			visible = false;
			return;
		}

		alpha = MathUtil.ease(initialTime, remaining, 2);
		// Values above 1 are mirrored back down, e.g. 1.4 becomes 0.6.
		if (alpha > 1f) {
			alpha = 1f - (alpha - 1f);
		}

		// The bounds are tested before the step is added, so bobOffset can pass 0 or 60 by up to
		// one step before turning back.
		if (bobOffset >= 60) {
			bobSpeed = -baseSpeed;

		}
		if (bobOffset <= 0) {
			bobSpeed = baseSpeed;
		}
		bobOffset += bobSpeed * renderState.scale;
		x =  120+ (40) +bobOffset;
		y = MathUtil.ease( 60, bobOffset , 14) + (200 + 38);
		angle = MathUtil.ease( 60, bobOffset , 18) + 17.1f;
	}
}
