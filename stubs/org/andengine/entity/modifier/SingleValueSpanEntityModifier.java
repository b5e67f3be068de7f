package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's modifiers that move one value from a start to an end over a duration.
 */
public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected final float mFromValue;
	protected final float mToValue;
	private float mSecondsElapsed;
	private boolean mFinished;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	protected abstract void onSetValue(final IEntity pEntity, final float pValue);

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if(this.mFinished) {
			return;
		}
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		final float percentage = this.mDuration > 0 ? this.mSecondsElapsed / this.mDuration : 1;
		// Always linear here, unlike AndEngine's span modifiers, which apply an ease function,
		// linear by default.
		this.onSetValue(pEntity, this.mFromValue + (this.mToValue - this.mFromValue) * percentage);
		this.mFinished = this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}
}
