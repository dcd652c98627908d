/*
 * Assembles the scene once from the preferences. Every drawable is registered into a DrawableList
 * between beginRegistration() and finalizeList(), and some of the same objects are also placed in
 * three side lists that callers fetch through the getters.
 */
package com.obvatra.effects;

import com.obvatra.Fireflies.PreferenceLoader;
import com.obvatra.GLEngine.DrawableList;
import com.obvatra.GLEngine.EffectList;
import com.obvatra.GLEngine.FloatEffectList;
import com.obvatra.GLEngine.RenderState;
import com.obvatra.GLEngine.TouchEffectList;

public class SceneBuilder {
	private DrawableList renderList;
	private TouchEffectList updateList;
	private FloatEffectList touchList;
	private EffectList drawList;

	public SceneBuilder(RenderState renderState){
		renderList = new DrawableList();
		// texture++ gives 0 to the background ImageSprite and leaves 1 for every later sprite,
		// which all share that unit.
		int texture = 0;
		renderList.beginRegistration();
		updateList = new TouchEffectList();
		touchList = new FloatEffectList();
		drawList = new EffectList();

		// Registered ahead of every sprite that reads renderContext.scale.
		renderList.register(new DeltaTimeUpdater(renderState));

		// The same FloatingSprite object goes into both the draw list and touchList.
		FloatingSprite floating = new FloatingSprite(renderState);
		renderList.register(floating);
		touchList.add(floating);

		renderList.register(new ScreenUpdater(renderState));
		renderList.register(new ImageSprite(texture++, renderState));

		//Lantern
		if (PreferenceLoader.lanternEnabled) {
			renderList.register(new GlowSprite(texture, renderState));
			if (PreferenceLoader.raysEnabled) {
				for (int i = 0; i != 10; i++) {
					renderList.register(new BobbingSprite(texture, renderState));
				}
			}
		}

		//shine
		if (PreferenceLoader.shineEnabled) {
			renderList.register(new FrameSprite(texture, renderState));
		}

		//fog
		if (PreferenceLoader.fogEnabled) {
			for (int i = 0; i != 6; i++)
				renderList.register(new SpinningSprite(texture, renderState));
		}

		renderList.register(new StageUpdater(renderState));

		//firefly
		if (PreferenceLoader.fireEnabled) {
			// fireCount swarms are built. Each is registered for drawing and also added to
			// updateList and drawList.
			for (int i = 0; i != PreferenceLoader.fireCount; i++) {
				FireflySwarm swarm = new FireflySwarm(texture, renderState);
				renderList.register(swarm);
				updateList.add(swarm);
				drawList.add(swarm);
			}
		}
		renderList.finalizeList();
    }

	public DrawableList getRenderList(){
		return renderList;
	}

	public TouchEffectList getUpdateList(){
		return updateList;
	}

	public FloatEffectList getTouchList(){
		return touchList;
	}

	public EffectList getDrawList(){
		return drawList;
	}
}
