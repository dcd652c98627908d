/*
 * Animates one drifting glowing sprite plus a pool of 30 short-lived trailing particles, all kept
 * in a 0..1200 world span and drawn with the color shader. draw() first runs update(), which steps
 * a small state machine: randomize() places the sprite at an edge and marks it active, drift and
 * bursts move it each frame, and once it passes 200 units beyond the span it is marked offscreen.
 * While offscreen only the particles are updated and drawn; after they have all died, the next
 * update() calls randomize() again. onTouch() and start() both restart a three-step burst that
 * speeds up the drift.
 */
package com.obvatra.effects;

import static android.opengl.GLES20.GL_FLOAT;
import static android.opengl.GLES20.GL_TRIANGLE_FAN;
import static android.opengl.GLES20.glDrawArrays;
import static android.opengl.GLES20.glEnableVertexAttribArray;
import static android.opengl.GLES20.glUniform1f;
import static android.opengl.GLES20.glUniform1i;
import static android.opengl.GLES20.glUniform4f;
import static android.opengl.GLES20.glUniformMatrix4fv;
import static android.opengl.GLES20.glVertexAttribPointer;

import com.obvatra.Fireflies.PreferenceLoader;
import com.obvatra.GLEngine.NoOpDrawable;
import com.obvatra.GLEngine.RenderState;
import com.obvatra.scene.animation.FloatAnimator;
import com.obvatra.scene.animation.Oscillator;
import com.obvatra.scene.sprites.SpriteTables;
import com.obvatra.util.MathUtil;
import com.obvatra.util.MatrixUtil;
import com.obvatra.util.RandomUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FireflySwarm extends NoOpDrawable {
	/**
	 * One trailing particle. Instances are reused from the pool: spawn() revives a dead one, and
	 * update() kills it when its age reaches the lifetime.
	 */
	class Firefly {
		public boolean alive = false;

		/**
		 * At scale 1, age grows by 2.5 * 0.5 = 1.25 per frame, so a particle lives 40 / 1.25 = 32
		 * frames, about half a second at 16 ms frames.
		 */
		private final float lifetime = 40f;
		private final float speed = 2.5f;

		private float age, x, y, velocityX, velocityY;
		private float alpha = 0f;

		private FloatBuffer vertexBuffer;
		private FloatBuffer texCoordBuffer;

		private float[] mvpMatrix = new float[16];
		private float[] modelMatrix = new float[16];

		public Firefly(float x, float y){
			spawn(x,y);
			// spawn() is reused only to reset the fields; clearing alive afterwards keeps a new
			// particle idle until the swarm's update() revives it.
			alive = false;
			// Each particle owns direct buffers in native byte order so GL can read the vertex
			// data straight from them.
			vertexBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE5_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			vertexBuffer.put(SpriteTables.SPRITE5_VERTICES).position(0);
			texCoordBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE5_UV.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			texCoordBuffer.put(SpriteTables.SPRITE5_UV).position(0);
		}

		public void update(){
			if(alive) {
				// Aging and movement are both scaled by half the frame scale, so one slow frame
				// advances the particle as far as several fast ones.
				age += speed * (renderContext.scale/2f);
				if (age >= lifetime) {
					alive = false;
				}else{
					// fade in over the first half of the lifetime, out over the second
					float progress = MathUtil.lerp(lifetime, age, 2f);
					// progress rises with age. alpha follows it up to 1, then mirrors it back
					// down, giving a rise-then-fall fade.
					if(progress > 1f){
						alpha = 1f - (progress - 1f);
					}else {
						alpha = progress;
					}
					x += velocityX * (renderContext.scale/2f);
					y += velocityY * (renderContext.scale/2f);
				}
			}
		}

		public void spawn(float x, float y){
			this.x = x;
			this.y = y;
			// Velocity is always one unit per axis with a random sign, so particles leave
			// diagonally in one of four directions.
			velocityX = 1f;
			velocityY = 1f;
			age = 0f;
			if(RandomUtil.nextBoolean()) velocityX *= -1f;
			if(RandomUtil.nextBoolean()) velocityY *= -1f;
			alive = true;
		}

		public void draw(){
			if(alive) {
				try {
					// The world position is converted with MathUtil.lerp before use with the
					// camera matrix. The Y result is subtracted from 1, which reverses its
					// direction relative to X.
					float fullX = MathUtil.lerp(1200f, x, 2f) - 1f;
					float fullY = 1f - MathUtil.lerp(1200f, y, 2f);

					// The quad is drawn only when MatrixUtil.visibleCount returns at least 5 for
					// this position and size. A skipped particle still ages in update().
					int visibleCount = MatrixUtil.visibleCount(fullX, fullY, 0f, spriteSize * sizeScale, renderContext.camera.zoom);
					if (visibleCount >= 5) {


						// Unlike the main sprite, a particle is scaled by sizeScale alone, without
						// the noise factor.
						MatrixUtil.setIdentity(modelMatrix);
						MatrixUtil.translate(modelMatrix, fullX, fullY, 0);
						MatrixUtil.scale(modelMatrix, sizeScale, sizeScale, 1.0f);
						MatrixUtil.multiply(mvpMatrix, renderContext.camera.viewMatrix, modelMatrix);

						// vertices
						glVertexAttribPointer(renderContext.effect.colorProgram.positionLocation, 3, GL_FLOAT, false, 3 * 4, vertexBuffer);
						glEnableVertexAttribArray(renderContext.effect.colorProgram.positionLocation);

						// texture coordinates
						glVertexAttribPointer(renderContext.effect.colorProgram.texCoordLocation, 2, GL_FLOAT, false, 2 * 4, texCoordBuffer);
						glEnableVertexAttribArray(renderContext.effect.colorProgram.texCoordLocation);

						// matrix
						glUniformMatrix4fv(renderContext.effect.colorProgram.mvpLocation, 1, false, mvpMatrix, 0);

						// texture
						glUniform1i(renderContext.effect.colorProgram.textureLocation, textureUnit);

						//alpha
						glUniform1f(renderContext.effect.colorProgram.alphaLocation, alpha);

						//color
						glUniform4f(renderContext.effect.colorProgram.colorLocation, PreferenceLoader.fireRed, PreferenceLoader.fireGreen, PreferenceLoader.fireBlue, 1.0f);

						// Four vertices as a fan form the textured quad. The color uniform tints
						// it with the preferred fire color, and alpha carries the fade.
						glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
					}
				}catch(Exception e){
					System.out.println("Error: wake ");
				}
			}
		}
	}

	/**
	 * Sampler unit passed to the shader's texture uniform for both the sprite and its particles.
	 */
	private final int textureUnit;

	/**
	 * Four-component results of projecting the sprite's corners in onTouch(). Index 3 is the
	 * homogeneous w used for the divide.
	 */
	private float[] screenMin = new float[]{0f,0f,0f,0f};
	private float[] screenMax = new float[]{0f,0f,0f,0f};

	/**
	 * Screen-space hit box, recomputed on every touch that passes the checks in onTouch().
	 */
	private float touchMinX = 0f;
	private float touchMinY = 0f;
	private float touchMaxX = 0f;
	private float touchMaxY = 0f;
	
	/**
	 * Particle pool. Entries exist only when wakeEnabled was true at construction, and each loop
	 * over it is guarded by the same flag.
	 */
	private Firefly[] fireflies = new Firefly[30];
	/**
	 * Frame time of the last particle revival. Starting at 0 lets the first revival happen on the
	 * first eligible update.
	 */
	private long lastSpawn;
	private final float width = 200;
	private final float height = 200;
	private float spread = 200;
	/**
	 * Margin past the 0..1200 span; crossing it on either axis sets offscreen. Entry points at
	 * -100 and 1300 lie inside the margin, so a new pass does not end at once.
	 */
	private final float offscreenLimit = 200;
	private final float spanMin = 50;
	private final float spanMax = 50;
	private final float sizeScale;
	private float hazeRadius = 200;

	/**
	 * lastEventTime marks the start of the current burst wait, burstDelay is the first wait in ms,
	 * and remainingBursts counts the speed steps left.
	 */
	private long lastEventTime = 0;
	private int remainingBursts = 3;
	private boolean burstReady = false;
	private int burstDelay = 2000;

	/**
	 * When false, update() calls randomize() and starts a new pass.
	 */
	private boolean active = false;

	// oscillate drift position
	private float driftMax = 6f;
	private float driftMin = -6f;
	/**
	 * Each frame the output of advance() is added to posX and posY. Hitting either bound makes
	 * updateDrift() pick new speeds.
	 */
	private FloatAnimator driftX;
	private FloatAnimator driftY;
	private float driftSpeedX = 0.2f;
	private float driftSpeedY = 0.2f;
	private float baseDriftSpeed = 0.4f;
	private boolean driftActive = false;

	// offscreen check
	private boolean offscreen = false;

	/**
	 * While true, update() advances the drift remainingBursts times per frame instead of once.
	 */
	private boolean bursting = false;

	// oscillate fire size
	private Oscillator noise;
	/**
	 * Latest oscillator sample, multiplied into the main sprite's scale on each drawn frame.
	 */
	private float noiseValue = 0f;

	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;

	// x & y position
	private float posX = 0f;
	private float posY = 0f;
	
	private float[] mvpMatrix = new float[16];
	private float[] modelMatrix = new float[16];
	
	private final RenderState renderContext;
	private final float spriteSize;
	/**
	 * Result of the last visibility test in draw(). onTouch() ignores touches while it is false.
	 */
	private boolean visible = false;

	public FireflySwarm(int textureUnit, RenderState renderState){
		renderContext = renderState;

		spriteSize = SpriteTables.SPRITE4_SIZE[0];
		// sizeScale also enlarges spread, hazeRadius and the drawn size of both the sprite and its
		// particles.
		sizeScale = MathUtil.lerp(100f, (float)PreferenceLoader.fireSize, 0.5f) + 0.3f;
		spread = spread * sizeScale;
		hazeRadius = sizeScale * spanMin;

		noise = new Oscillator(0.7f, 1f, MathUtil.lerp(100f, (float) RandomUtil.nextInt(100), 1f), 1, 0.01f);

		this.textureUnit = textureUnit;
		
		vertexBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE4_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(SpriteTables.SPRITE4_VERTICES).position(0);
		
		texCoordBuffer = ByteBuffer.allocateDirect(SpriteTables.SPRITE4_UV.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffer.put(SpriteTables.SPRITE4_UV).position(0);

		if (PreferenceLoader.wakeEnabled) {
			for (int i = 0; i != 30; i++) {
				fireflies[i] = new Firefly(0f, 0f);
			}
		}

		// The animators must exist before randomize() below, which configures and seeks them.
		driftX = new FloatAnimator();
		driftY = new FloatAnimator();

		this.randomize();

		// start at a random position
		posY = RandomUtil.nextInt(1200);
		posX = RandomUtil.nextInt(1200);
	}

	/**
	 * Splits baseDriftSpeed between the axes: X takes a random share and Y gets the base minus
	 * that share. Each sign is then flipped with even odds.
	 */
	private void pickNewDrift(){
		driftSpeedX = MathUtil.lerp(100f, (float) RandomUtil.nextInt(100), baseDriftSpeed);
		driftSpeedY = baseDriftSpeed - driftSpeedX;
		if(RandomUtil.nextBoolean()) driftSpeedX *= -1f;
		if(RandomUtil.nextBoolean()) driftSpeedY *= -1f;
		driftX.setSpeed(driftSpeedX);
		driftY.setSpeed(driftSpeedY);
		driftActive = true;
	}

	/**
	 * Picks new speeds when none are active. driftActive is cleared as soon as either animator
	 * reports a bound, so the speeds change on the following frame.
	 */
	private void updateDrift(){
		if(!driftActive){
			pickNewDrift();
		}
		if(driftX.isAtMin()){
			driftActive = false;
		}else if(driftX.isAtMax()){
			driftActive = false;
		}else if(driftY.isAtMin()){
			driftActive = false;
		}else if(driftY.isAtMax()){
			driftActive = false;
		}
	}

	@Override
	public void draw() {
		// State advances before drawing, so visibility and matrices reflect this frame's position.
		update();

		if(active) {
			// Offscreen: only the particles are drawn, so the trail can fade out after the sprite
			// has gone.
			if (offscreen) {
				if (PreferenceLoader.wakeEnabled) {
					for (int i = 0; i != 30; i++) {
						fireflies[i].draw();
					}
				}
			} else {
				float fullX = MathUtil.lerp(1200f, posX, 2f) - 1f;
				float fullY = 1f - MathUtil.lerp(1200f, posY, 2f);
				// Same visibility threshold as the particles. The outcome is stored in visible for
				// onTouch().
				int visibleCount = MatrixUtil.visibleCount(fullX, fullY, 0f, spriteSize * sizeScale, renderContext.camera.zoom);
				if (visibleCount < 5) {
					visible = false;
				} else {
					visible = true;
				}
				if (visible) {

					// Build the model matrix (position, scale)
					MatrixUtil.setIdentity(modelMatrix);
					MatrixUtil.translate(modelMatrix, fullX, fullY, 0);
					// Multiplying by noiseValue makes the sprite's size follow the oscillator each
					// frame.
					MatrixUtil.scale(modelMatrix, sizeScale * noiseValue, sizeScale * noiseValue, 1.0f);

					// model/view matrix
					MatrixUtil.multiply(mvpMatrix, renderContext.camera.viewMatrix, modelMatrix);

					// vertices
					glVertexAttribPointer(renderContext.effect.colorProgram.positionLocation, 3, GL_FLOAT, false, 3 * 4, vertexBuffer);
					glEnableVertexAttribArray(renderContext.effect.colorProgram.positionLocation);

					// texture coordinates
					glVertexAttribPointer(renderContext.effect.colorProgram.texCoordLocation, 2, GL_FLOAT, false, 2 * 4, texCoordBuffer);
					glEnableVertexAttribArray(renderContext.effect.colorProgram.texCoordLocation);

					// matrix
					glUniformMatrix4fv(renderContext.effect.colorProgram.mvpLocation, 1, false, mvpMatrix, 0);

					// texture
					glUniform1i(renderContext.effect.colorProgram.textureLocation, textureUnit);

					//alpha
					glUniform1f(renderContext.effect.colorProgram.alphaLocation, 1.0f);

					//color
					glUniform4f(renderContext.effect.colorProgram.colorLocation, PreferenceLoader.fireRed, PreferenceLoader.fireGreen, PreferenceLoader.fireBlue, 1.0f);

					//Draw
					glDrawArrays(GL_TRIANGLE_FAN, 0, 4); // (shape, start vertex, vertex count)
				}

				if (PreferenceLoader.wakeEnabled) {
					for (int i = 0; i != 30; i++) {
						fireflies[i].draw();
					}
				}
			}
		}
	}

	@Override
	public void onTouch(float x, float y, float w, float h, int pointerCount, float size){
		// Touches count only when touch is enabled, a pass is active, and the last draw found the
		// sprite visible.
		if(PreferenceLoader.touchEnabled && active && visible){

			synchronized (this) {
				float half = spriteSize / 2f;
				// Projects the top-left and bottom-right corners of the sprite through the last
				// MVP, divides by the homogeneous component, and converts the result to screen
				// coordinates using the surface width and height.
				MatrixUtil.transformVector(screenMin, mvpMatrix, -half, half, 0f, 1f);
				touchMinX = MathUtil.toScreenX(screenMin[0] / screenMin[3], w);
				touchMinY = MathUtil.toScreenY(screenMin[1] / screenMin[3], h);
				MatrixUtil.transformVector(screenMax, mvpMatrix, half, -half, 0f, 1f);
				touchMaxX = MathUtil.toScreenX(screenMax[0] / screenMax[3], w);
				touchMaxY = MathUtil.toScreenY(screenMax[1] / screenMax[3], h);
			}
			// A hit restarts the burst sequence exactly as start() does, even in the middle of a
			// burst.
			if (x > touchMinX && y > touchMinY && x < touchMaxX && y < touchMaxY) {
				lastEventTime = renderContext.lastFrameTime;
				bursting = true;
				burstReady = false;
				remainingBursts = 3;
				// The first wait is 1000 ms plus a random nextInt(2000); for example, nextInt
				// returning 500 gives a 1500 ms wait.
				burstDelay = RandomUtil.nextInt(2000) + 1000;
			}
		}
	}

	@Override
	public void start() {
		// Begins a burst from the current frame time, with the same settings a touch hit uses.
		lastEventTime = renderContext.lastFrameTime;
		bursting = true;
		burstReady = false;
		remainingBursts = 3;
		burstDelay = RandomUtil.nextInt(2000) + 1000;
	}

	public void randomize() {
		// Clearing bursting makes each new pass start at normal drift speed.
		bursting = false;
		// The fireSpeed preference is mapped and offset by 50. Both the drift bounds and
		// baseDriftSpeed scale with the result.
		float speed = MathUtil.lerp(100f, PreferenceLoader.fireSpeed, 50f) + 50f;
		driftMax = MathUtil.lerp(100f, speed, 16.0f);
		driftMin = driftMax * -1f;
		baseDriftSpeed = MathUtil.lerp(100f, speed, 29f/30f);
		// The animators take the current driftSpeedX and driftSpeedY. These stay in use until
		// updateDrift() sees a bound and picks new ones.
		driftX.configure(driftMin, driftMax, 1.0f, driftSpeedX);
		driftY.configure(driftMin, driftMax, 1.0f, driftSpeedY);

		// enter from one of the four edges
		int edge = RandomUtil.nextInt(4);
		int side = RandomUtil.nextInt(1200);
		// Entry points sit 100 units outside the span: posY is -100 or 1300 for edges 0 and 2, and
		// posX is 1300 or -100 for edges 1 and 3. The other coordinate falls anywhere along that
		// edge.
		if(edge == 0){
			posY = -100;
			posX = side;
			if(RandomUtil.nextBoolean()) driftX.seek(0f);
			driftY.seek(1f);
		}else if(edge == 1){
			posY = side;
			posX = 1300;
			if(RandomUtil.nextBoolean()) driftY.seek(0f);
			driftX.seek(0f);
		}else if(edge == 2){
			posY = 1300;
			posX = side;
			if(RandomUtil.nextBoolean()) driftX.seek(0f);
			driftY.seek(0f);
		}else if(edge == 3){
			posY = side;
			posX = -100;
			if(RandomUtil.nextBoolean()) driftY.seek(0f);
			driftX.seek(1f);
		}else{
			posY = RandomUtil.nextInt(1200);
			posX = RandomUtil.nextInt(1200);
		}
		active = true;
		offscreen = false;
	}

	public void update(){
		// An inactive swarm begins a new pass before anything else runs.
		if(!active){
			randomize();
		}
		if(offscreen){
			//update all fireflies
			if(!PreferenceLoader.wakeEnabled) {
				active = false;
			}else {
				boolean allDead = true;
				for (int i = 0; i != 30; i++) {
					if (fireflies[i].alive) {
						fireflies[i].update();
						allDead = false;
					}
				}
				if (allDead) {
					active = false;
				}
			}
		}else {
			if(bursting){
				// Each remaining burst step adds one drift advance: with remainingBursts at 3 the
				// sprite moves three times as far per frame, then twice, then once.
				for(int i=0;i!=remainingBursts;i++){
					posY += driftY.advance(renderContext.scale / 2f);
					posX += driftX.advance(renderContext.scale / 2f);
					if(i > 4) break;
				}

				// Timeline: burstReady is set once burstDelay has passed, then every 500 ms one
				// step is dropped. With a 1500 ms delay the sprite moves at triple speed for about
				// 2000 ms, double for 500 ms and single for 500 ms, and then bursting ends.
				if(burstReady){
					if(renderContext.lastFrameTime - lastEventTime > 500){
						remainingBursts--;
						lastEventTime = renderContext.lastFrameTime;
						if(remainingBursts <= 0){
							bursting = false;
						}

					}
				}else {
					if (renderContext.lastFrameTime - lastEventTime > burstDelay) {
						burstReady = true;
						lastEventTime = renderContext.lastFrameTime;
					}
				}
			}else {
				posY += driftY.advance(renderContext.scale / 2f);
				posX += driftX.advance(renderContext.scale / 2f);
			}

			updateDrift();

			// Once posX or posY goes below -200 or above 1400, the pass switches to offscreen.
			if(posY > 1200f + offscreenLimit) offscreen = true;
			if(posY < -offscreenLimit) offscreen = true;

			if(posX > 1200f + offscreenLimit) offscreen = true;
			if(posX < -offscreenLimit) offscreen = true;

			if(PreferenceLoader.wakeEnabled) {
				// At most one particle is revived per update, and only when more than 20 ms have
				// passed since the last revival.
				if (renderContext.lastFrameTime - lastSpawn > 20) {
					for (int i = 0; i != 30; i++) {
						if (!fireflies[i].alive) {
							// spread already includes sizeScale from the constructor, so this
							// distance grows with the square of sizeScale. A quarter of it sets
							// the random sideways offset, which is given a random sign.
							float distance = (spread * sizeScale) / 2f;
							float offsetX = MathUtil.lerp(100f, (float) RandomUtil.nextInt(100), distance / 4f);
							if (RandomUtil.nextBoolean()) offsetX *= -1f;

							fireflies[i].spawn(posX+offsetX,posY);
							lastSpawn = renderContext.lastFrameTime;
							break;
						}
					}
				}

				// Particle update() skips dead particles, so this ages every live one, including
				// the one just revived.
				for (int i = 0; i != 30; i++) {
					fireflies[i].update();
				}
			}

			// The size oscillator advances only while the sprite is on screen.
			noiseValue = noise.step(renderContext.scale);
		}
	}
}
