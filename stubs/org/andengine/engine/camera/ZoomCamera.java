package org.andengine.engine.camera;

/**
 * Stand-in for AndEngine's zoom camera; the game never zooms.
 */
public class ZoomCamera extends BoundCamera {
	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
