package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's digital on-screen control: only the larger axis of the offset counts,
 * as -1, 0 or 1 (y grows downward).
 */
public class DigitalOnScreenControl extends BaseOnScreenControl {
	public DigitalOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IOnScreenControlListener pOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pVertexBufferObjectManager, pOnScreenControlListener);
	}

	@Override
	protected void onUpdateControlValues(final float pOffsetX, final float pOffsetY) {
		// This stub takes no diagonal option, unlike AndEngine's constructor that allows
		// diagonals, so at most one value is non-zero.
		final boolean horizontal = Math.abs(pOffsetX) >= Math.abs(pOffsetY);
		this.mValueX = horizontal ? Math.signum(pOffsetX) : 0;
		this.mValueY = horizontal ? 0 : Math.signum(pOffsetY);
	}
}
