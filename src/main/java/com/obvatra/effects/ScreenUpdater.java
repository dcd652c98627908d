/*
 * Draws nothing; each draw call runs apply() on the shader held by the shared render state's
 * effect, at that point in the draw order.
 */
package com.obvatra.effects;

import com.obvatra.GLEngine.NoOpDrawable;
import com.obvatra.GLEngine.RenderState;

public class ScreenUpdater extends NoOpDrawable {
	private final RenderState renderState;

	public ScreenUpdater(RenderState renderState) {
		this.renderState = renderState;
	}

	@Override
	public void draw() {
		renderState.effect.shader.apply();
	}
}
