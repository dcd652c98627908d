/*
 * Holds constant geometry for six textured quads. Each quad lists four corners in the order
 * top-left, bottom-left, bottom-right, top-right. VERTICES gives x, y, z for each corner with z
 * always 0, and UV gives the matching u, v pairs. SIZE gives width and height, and OFFSET is zero
 * for all six.
 */
package com.obvatra.scene.sprites;

public class SpriteTables {
	
	/**
	 * u runs from 0.0078125 to 0.10546875 and v from 0.00390625 to 0.78515625, a region 0.09765625
	 * wide and 0.78125 tall in texture space.
	 */
	public static final float[] SPRITE1_UV = new float[] {
			0.0078125f, 0.00390625f,
			0.0078125f, 0.78515625f,
			0.10546875f, 0.78515625f,
			0.10546875f, 0.00390625f
	};
	
	/**
	 * Centred on the origin: half-extents of 0.048828125 and 0.78125 give the SIZE of 0.09765625
	 * by 1.5625 below.
	 */
	public static final float[] SPRITE1_VERTICES = new float[] {
			-0.048828125f, 0.78125f, 0.0f,
			-0.048828125f, -0.78125f, 0.0f,
			0.048828125f, -0.78125f, 0.0f,
			0.048828125f, 0.78125f, 0.0f
	};

	public static final float[] SPRITE1_SIZE = new float[] {
			0.09765625f,	1.5625f
	};
	
	public static final float[] SPRITE1_OFFSET = new float[] {
			0.0f,	0.0f
	};

	/**
	 * Starts at u 0.11328125, just right of sprite 1's u edge at 0.10546875, and ends at v 0.375.
	 */
	public static final float[] SPRITE2_UV = new float[] {
			0.11328125f, 0.00390625f,
			0.11328125f, 0.375f,
			0.85546875f, 0.375f,
			0.85546875f, 0.00390625f
	};
	
	public static final float[] SPRITE2_VERTICES = new float[] {
			-0.37109375f, 0.37109375f, 0.0f,
			-0.37109375f, -0.37109375f, 0.0f,
			0.37109375f, -0.37109375f, 0.0f,
			0.37109375f, 0.37109375f, 0.0f
	};

	/**
	 * Each SIZE entry is twice the matching half-extent in VERTICES; here 2 * 0.37109375 =
	 * 0.7421875.
	 */
	public static final float[] SPRITE2_SIZE = new float[] {
			0.7421875f,	0.7421875f
	};
	
	public static final float[] SPRITE2_OFFSET = new float[] {
			0.0f,	0.0f
	};

	/**
	 * Shares sprite 2's left u edge and begins at v 0.37890625, just past sprite 2's v edge at
	 * 0.375.
	 */
	public static final float[] SPRITE3_UV = new float[] {
			0.11328125f, 0.37890625f,
			0.11328125f, 0.671875f,
			0.69921875f, 0.671875f,
			0.69921875f, 0.37890625f
	};
	
	public static final float[] SPRITE3_VERTICES = new float[] {
			-0.29296875f, 0.29296875f, 0.0f,
			-0.29296875f, -0.29296875f, 0.0f,
			0.29296875f, -0.29296875f, 0.0f,
			0.29296875f, 0.29296875f, 0.0f
	};

	public static final float[] SPRITE3_SIZE = new float[] {
			0.5859375f,	0.5859375f
	};
	
	public static final float[] SPRITE3_OFFSET = new float[] {
			0.0f,	0.0f
	};

	/**
	 * Shares sprite 1's left u edge and begins at v 0.7890625, just past sprite 1's v edge at
	 * 0.78515625.
	 */
	public static final float[] SPRITE4_UV = new float[] {
			0.0078125f, 0.7890625f,
			0.0078125f, 0.984375f,
			0.3984375f, 0.984375f,
			0.3984375f, 0.7890625f
	};
	
	public static final float[] SPRITE4_VERTICES = new float[] {
			-0.1953125f, 0.1953125f, 0.0f,
			-0.1953125f, -0.1953125f, 0.0f,
			0.1953125f, -0.1953125f, 0.0f,
			0.1953125f, 0.1953125f, 0.0f
	};

	public static final float[] SPRITE4_SIZE = new float[] {
			0.390625f,	0.390625f
	};
	
	public static final float[] SPRITE4_OFFSET = new float[] {
			0.0f,	0.0f
	};
	
	public static final float[] SPRITE5_UV = new float[] {
			0.86328125f, 0.00390625f,
			0.86328125f, 0.052734375f,
			0.9609375f, 0.052734375f,
			0.9609375f, 0.00390625f
	};
	
	/**
	 * Same quad as sprite 6; the two differ only in their UV regions.
	 */
	public static final float[] SPRITE5_VERTICES = new float[] {
			-0.048828125f, 0.048828125f, 0.0f,
			-0.048828125f, -0.048828125f, 0.0f,
			0.048828125f, -0.048828125f, 0.0f,
			0.048828125f, 0.048828125f, 0.0f
	};

	public static final float[] SPRITE5_SIZE = new float[] {
			0.09765625f,	0.09765625f
	};
	
	public static final float[] SPRITE5_OFFSET = new float[] {
			0.0f,	0.0f
	};

	/**
	 * This region's v span, 0.42773438 - 0.37890625, equals sprite 5's 0.048828125 up to float
	 * rounding.
	 */
	public static final float[] SPRITE6_UV = new float[] {
			0.70703125f, 0.37890625f,
			0.70703125f, 0.42773438f,
			0.8046875f, 0.42773438f,
			0.8046875f, 0.37890625f
	};

	public static final float[] SPRITE6_VERTICES = new float[] {
			-0.048828125f, 0.048828125f, 0.0f,
			-0.048828125f, -0.048828125f, 0.0f,
			0.048828125f, -0.048828125f, 0.0f,
			0.048828125f, 0.048828125f, 0.0f
	};

	public static final float[] SPRITE6_SIZE = new float[] {
			0.09765625f,	0.09765625f
	};

	public static final float[] SPRITE6_OFFSET = new float[] {
			0.0f,	0.0f
	};
	
}
