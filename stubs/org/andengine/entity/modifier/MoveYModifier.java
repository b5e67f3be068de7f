package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's MoveYModifier: moves the entity's y position over the duration.
 */
public class MoveYModifier extends SingleValueSpanEntityModifier {
	public MoveYModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue) {
		pEntity.setY(pValue);
	}

	@Override
	public MoveYModifier deepCopy() {
		return new MoveYModifier(this.mDuration, this.mFromValue, this.mToValue);
	}
}
