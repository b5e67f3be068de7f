package org.andengine.engine.camera;

/**
 * Stand-in for AndEngine's bound camera: the camera does not move, so its bounds are not kept.
 */
public class BoundCamera extends Camera {
	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
	}
}
