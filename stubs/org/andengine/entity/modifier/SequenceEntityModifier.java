package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's sequence modifier: runs its modifiers one after the other.
 */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if(this.isFinished()) {
			return;
		}
		final IEntityModifier current = this.mEntityModifiers[this.mCurrentIndex];
		// Seconds left after a modifier ends go unused here; AndEngine's sequence hands them to
		// the next one.
		current.onUpdate(pSecondsElapsed, pEntity);
		if(current.isFinished()) {
			this.mCurrentIndex++;
		}
	}

	@Override
	public boolean isFinished() {
		return this.mCurrentIndex >= this.mEntityModifiers.length;
	}

	@Override
	public void reset() {
		this.mCurrentIndex = 0;
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}

	@Override
	public SequenceEntityModifier deepCopy() {
		final IEntityModifier[] copies = new IEntityModifier[this.mEntityModifiers.length];
		for(int i = 0; i < copies.length; i++) {
			copies[i] = this.mEntityModifiers[i].deepCopy();
		}
		return new SequenceEntityModifier(copies);
	}
}
