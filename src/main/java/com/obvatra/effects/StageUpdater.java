/*
 * Draws nothing; each draw call runs apply() on the stage held by the shared render state's
 * effect, at that point in the draw order.
 */
package com.obvatra.effects;

import com.obvatra.GLEngine.NoOpDrawable;
import com.obvatra.GLEngine.RenderState;

public class StageUpdater extends NoOpDrawable {
	private final RenderState renderState;

	public StageUpdater(RenderState renderState) {
		this.renderState = renderState;
	}

	@Override
	public void draw() {
		renderState.effect.stage.apply();
	}
}
