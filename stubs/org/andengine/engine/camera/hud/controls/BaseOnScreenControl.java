/*
 * Unlike AndEngine, whose knob follows the finger, this stub leaves the knob centred on the base
 * and changes only mValueX and mValueY; the pCamera argument is not used.
 */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's on-screen control: a base sprite with a knob. A touch that starts
 * inside the base holds the control until it is lifted; every pTimeBetweenUpdates seconds the
 * listener gets the current values.
 */
public abstract class BaseOnScreenControl extends HUD {
	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private final IOnScreenControlListener mOnScreenControlListener;
	private boolean mHeld;
	protected float mValueX;
	protected float mValueY;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IOnScreenControlListener pOnScreenControlListener) {
		this.mOnScreenControlListener = pOnScreenControlListener;
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.refreshControlKnobPosition();
		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				BaseOnScreenControl.this.mOnScreenControlListener.onControlChange(BaseOnScreenControl.this, BaseOnScreenControl.this.mValueX, BaseOnScreenControl.this.mValueY);
			}
		}));
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public Sprite getControlKnob() {
		return this.mControlKnob;
	}

	/** Sets mValueX and mValueY from the touch's offset to the base's centre. */
	protected abstract void onUpdateControlValues(final float pOffsetX, final float pOffsetY);

	public void refreshControlKnobPosition() {
		final float[] centre = this.mControlBase.getSceneCenterCoordinates();
		this.mControlKnob.setPosition(centre[0] - this.mControlKnob.getWidth() / 2, centre[1] - this.mControlKnob.getHeight() / 2);
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		if(action == TouchEvent.ACTION_DOWN && this.mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			this.mHeld = true;
		}
		if(!this.mHeld) {
			return false;
		}
		if(action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
			this.mHeld = false;
			this.mValueX = 0;
			this.mValueY = 0;
		} else {
			final float[] centre = this.mControlBase.getSceneCenterCoordinates();
			this.onUpdateControlValues(pSceneTouchEvent.getX() - centre[0], pSceneTouchEvent.getY() - centre[1]);
		}
		return true;
	}

	public interface IOnScreenControlListener {
		public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY);
	}
}
