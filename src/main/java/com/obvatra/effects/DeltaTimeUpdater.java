/*
 * Converts the time since the previous frame into renderContext.scale, where a 16 ms gap gives
 * 1.0. Gaps above 120 ms, and negative ones, are treated as 120 ms, so scale never exceeds 7.5.
 */
package com.obvatra.effects;

import com.obvatra.GLEngine.NoOpDrawable;
import com.obvatra.GLEngine.RenderState;

public class DeltaTimeUpdater extends NoOpDrawable {
	private final RenderState renderContext;
	private long lastTime;

	public DeltaTimeUpdater(RenderState renderState){
		this.renderContext = renderState;
		lastTime = renderContext.lastFrameTime;
	}

	@Override
	public void draw() {
		float delta = renderContext.lastFrameTime - lastTime;
		float limit = 120f; //cap on the frame delta
		if(delta > limit) delta = limit;
		if(delta < 0) delta = limit;
		renderContext.scale = delta / 16f;
		lastTime = renderContext.lastFrameTime;
	}
}
