package com.obvatra.effects;

import com.obvatra.Fireflies.PreferenceLoader;
import com.obvatra.GLEngine.NoOpDrawable;
import com.obvatra.GLEngine.RenderState;
import com.obvatra.util.MathUtil;

/**
 * Moves the camera to follow the smoothed offset sideways in portrait; in landscape it places the
 * camera at a fixed vertical offset and a scaled radius.
 */
public class FloatingSprite extends NoOpDrawable {
	private final RenderState renderContext;
	private float smoothedOffset;
	private float targetOffset; // set through setOffset
	private float offsetX;
	private float offsetY;
	private float radius;
	private final float ratio;
	private final int mode; //0 = square, 1 = portrait, 2 = landscape
	private final float speed;

	public FloatingSprite(RenderState renderState) {
		this.renderContext = renderState;
		smoothedOffset = 0.5f;
		targetOffset = 0.5f;
		offsetX = 0f;
		offsetY = 0f;
		radius = 2.14f;
		if (renderContext.screenWidth == renderContext.screenHeight) {
			mode = 0;
			ratio = 0f;
		} else if (renderContext.screenWidth < renderContext.screenHeight) {
			mode = 1;
			// Portrait ratio is the part of the height the width does not cover, in the range 0 to
			// 1.
			ratio = 1f - renderContext.screenWidth / renderContext.screenHeight;
		} else {
			mode = 2;
			ratio = 1f - renderContext.screenHeight / renderContext.screenWidth;
			// In landscape the vertical offset is fixed once from the stored rect position.
			offsetY = ratio - MathUtil.lerp(1f, (float) PreferenceLoader.rectPosition, ratio*2f);
			// The camera radius shrinks by height over width so the scene fills the wider screen.
			radius *= renderContext.screenHeight / renderContext.screenWidth;
		}

		// A slide speed of 0 still gives a speed of 0.01, so smoothing never stops.
		speed = 0.01f + MathUtil.lerp(100f, (float) PreferenceLoader.slideSpeed, 0.05f);
	}

	@Override
	public void draw() {
		if (!PreferenceLoader.slideEnabled) {
			renderContext.camera.setPosition(0f, offsetY, radius);
		} else if (mode == 1) {
			float diff = smoothedOffset - targetOffset;
			// Each frame moves smoothedOffset part of the way toward targetOffset, scaled by the
			// frame scale so the rate does not depend on frame rate.
			float progress = MathUtil.lerp(ratio, diff, speed * renderContext.scale);
			smoothedOffset = smoothedOffset - progress;
			// Maps smoothedOffset from 0..1 onto a horizontal offset between minus ratio and plus
			// ratio.
			offsetX = MathUtil.lerp(1f, smoothedOffset, ratio*2f) - ratio;
			renderContext.camera.setPosition(offsetX, offsetY, radius);
		} else {
			renderContext.camera.setPosition(0f, offsetY, radius);
		}
	}

	@Override
	public void setOffset(float f){
		targetOffset = f;
	}
}
