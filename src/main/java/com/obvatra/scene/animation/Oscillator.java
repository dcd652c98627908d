/*
 * Moves a value between min and max at speed per unit of offset, clamping at each bound and
 * flipping direction there. setup places the value at min + (max - min) * ratio and sets the
 * direction; step advances the value and returns it.
 */
package com.obvatra.scene.animation;

public class Oscillator {
	
	private int direction = 1;	// 1 or -1
	
	private float speed = 0.001f;
	
	private float min = 0.0f;
	private float max = 1.0f;
	
	private float ratio = 0.5f;
	
	private int initialDirection = direction;

	private float current = min + (max - min) * ratio;

	public Oscillator() {
		
	}
	
	public Oscillator(float min, float max, float ratio, int initialDirection, float speed) {
		
		this.setup(min, max, ratio, initialDirection, speed);
		
	}
	
	/**
	 * Moves the value by speed * offset, reversing direction at min and max.
	 */
	public float step( float offset ) {
		
		// For example, speed 0.001, offset 16 and direction 1 add 0.016.
		current += speed * offset * direction;
		
		if(current >= max){
			current = max;
			direction *= -1;
		}
		
		// If max <= min, both branches fire in the same step, so direction flips twice and ends
		// unchanged.
		if(current <= min){
			current = min;
			direction *= -1;
		}

		return current;
		
	}
	
	public void setup(float min, float max, float ratio, int initialDirection, float speed) {
		
		this.min = min;
		this.max = max;
		this.ratio = ratio;
		this.current = min + (max - min) * ratio;
		this.direction = initialDirection;
		this.speed = speed;
	
		this.initialDirection = initialDirection;
		
	}
	
}
