package org.andengine.entity.shape;

import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's touch area: something with bounds that a scene gives touches to.
 */
public interface ITouchArea {
	public boolean contains(final float pX, final float pY);

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
