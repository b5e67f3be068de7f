package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's ScaleModifier: moves the entity's scale over the duration.
 */
public class ScaleModifier extends SingleValueSpanEntityModifier {
	public ScaleModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue) {
		pEntity.setScale(pValue);
	}

	@Override
	public ScaleModifier deepCopy() {
		return new ScaleModifier(this.mDuration, this.mFromValue, this.mToValue);
	}
}
