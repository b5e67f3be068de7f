package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's MoveXModifier: moves the entity's x position over the duration.
 */
public class MoveXModifier extends SingleValueSpanEntityModifier {
	public MoveXModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue) {
		pEntity.setX(pValue);
	}

	@Override
	public MoveXModifier deepCopy() {
		return new MoveXModifier(this.mDuration, this.mFromValue, this.mToValue);
	}
}
