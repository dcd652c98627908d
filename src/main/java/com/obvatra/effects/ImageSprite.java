/*
 * Draws one full textured quad from QuadMesh at full opacity, placed only by the camera. The model
 * matrix is fixed at construction. Each draw() multiplies it by the current view matrix, binds the
 * vertex and texture-coordinate buffers to the plain texture program and issues a four-vertex fan.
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
import com.obvatra.scene.sprites.QuadMesh;
import com.obvatra.util.MatrixUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class ImageSprite extends NoOpDrawable {
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;

	private float[] mvpMatrix = new float[16];
	private float[] modelMatrix = new float[16];

	/**
	 * Sampler unit for this quad; SceneBuilder passes 0.
	 */
	private final int textureUnit;
	private final RenderState renderContext;

	public ImageSprite(int textureUnit, RenderState renderState) {
		renderContext = renderState;
		this.textureUnit = textureUnit;
		vertexBuffer = ByteBuffer.allocateDirect(QuadMesh.VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(QuadMesh.VERTICES).position(0);

		texCoordBuffer = ByteBuffer.allocateDirect(QuadMesh.TEX_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffer.put(QuadMesh.TEX_COORDS).position(0);

		// Build the model matrix
		MatrixUtil.setIdentity(modelMatrix);
		// Translating by zero leaves the identity, so the MVP equals the camera's view matrix.
		MatrixUtil.translate(modelMatrix, 0, 0, 0);
	}

	@Override
	public void draw() {
		// Combine view and model matrix
		MatrixUtil.multiply(mvpMatrix, renderContext.camera.viewMatrix, modelMatrix);

		// vertices
		vertexBuffer.position(0);
		// Both buffers are rewound before binding because glVertexAttribPointer reads from a
		// buffer's current position.
		glVertexAttribPointer(renderContext.effect.program.positionLocation, 3, GL_FLOAT, false, 3 * 4, vertexBuffer);
		glEnableVertexAttribArray(renderContext.effect.program.positionLocation);

		// texture coordinates
		texCoordBuffer.position(0);
		glVertexAttribPointer(renderContext.effect.program.texCoordLocation, 2, GL_FLOAT, false, 2 * 4, texCoordBuffer);
		glEnableVertexAttribArray(renderContext.effect.program.texCoordLocation);

		// matrix
		glUniformMatrix4fv(renderContext.effect.program.mvpLocation, 1, false, mvpMatrix, 0);

		// texture
		glUniform1i(renderContext.effect.program.textureLocation, textureUnit);

		// alpha
		glUniform1f(renderContext.effect.program.alphaLocation, 1.0f);

		glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
	}
}
