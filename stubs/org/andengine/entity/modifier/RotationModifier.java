package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's RotationModifier: moves the entity's rotation over the duration.
 */
public class RotationModifier extends SingleValueSpanEntityModifier {
	public RotationModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue) {
		// Entity ignores rotation here, unlike AndEngine, so nothing changes.
		pEntity.setRotation(pValue);
	}

	@Override
	public RotationModifier deepCopy() {
		return new RotationModifier(this.mDuration, this.mFromValue, this.mToValue);
	}
}
