/*
 * Moves a value back and forth between min and max by speed per unit step, reversing at either
 * bound, and returns how much value accumulates over a span of time. advance handles fractional
 * spans by splitting a step. The part of the last step not yet used stays in carryTime, with its
 * share of value in carryValue, and the next call consumes it first. seek and configure clear that
 * carry.
 */
package com.obvatra.scene.animation;

import com.obvatra.MainClass.MainMath;

public class FloatAnimator {

	private float speed = 0.001f;

	private float initialSpeed = speed;

	private float min = 0.0f;
	private float max = 1.0f;

	private float ratio = 0.5f;

	private float value = min + (max - min) * ratio;

	// part of the last unit step not yet consumed, and its share of the value
	private float carryTime = 0.0f;
	private float carryValue = 0.0f;

	private float range = max - min;

	public FloatAnimator() {

	}

	public void seek( float ratio ) {

		this.value = min + range * ratio;

		this.carryTime = 0.0f;
		this.carryValue = 0.0f;

	}

	public void configure(float min, float max, float ratio, float speed) {

		this.min = min;
		this.max = max;
		this.ratio = ratio;

		this.range = max - min;

		this.value = min + (max - min) * ratio;

		this.speed = speed;
		this.initialSpeed = speed;

		this.carryTime = 0.0f;
		this.carryValue = 0.0f;

	}

	public boolean isAtMin(){

		// Exact float comparison; it can be true because advance clamps value to exactly min at
		// the bound.
		return this.value == this.min;

	}

	/**
	 * Also overwrites initialSpeed; the sign of speed sets the direction of the next step.
	 */
	public void setSpeed( float speed ) {

		this.initialSpeed = speed;
		this.speed = speed;

	}

	public boolean isAtMax(){

		return this.value == this.max;

	}

	/**
	 * Advances in unit steps and returns the value accumulated over offset.
	 */
	public float advance( float offset ) {

		// The requested span fits inside the leftover step, so only carried value is paid out and
		// no new step is taken.
		if(offset <= this.carryTime) {
			float delta = MainMath.getNewDiap(this.carryTime, offset, this.carryValue);
			this.carryTime -= offset;
			this.carryValue -= delta;
			return 0.0f + delta;
		}

		float result = this.carryValue;

		this.carryValue = 0.0f;

		offset -= this.carryTime;

		this.carryTime = 0.0f;

		while(true) {

			this.value += speed;

			if (this.value >= this.max) {
				this.value = this.max;
				this.speed *= -1;
			}

			if (this.value <= this.min) {
				this.value = this.min;
				this.speed *= -1;
			}

			// Each whole unit adds one full stepped value. For example, offset 2.5 takes three
			// steps, adds two whole values and leaves 0.5 for the last, partial step.
			if(offset > 1.0f) {
				offset -= 1.0f;
				result += this.value;
			} else {
				break;
			}

		}

		// The unused fraction of the last step is carried, so offset 0.5 leaves carryTime 0.5.
		this.carryTime = 1 - offset;

		float delta = MainMath.getNewDiap(1.0f, offset, this.value);

		this.carryValue = this.value - delta;

		return result + delta;

	}

}
