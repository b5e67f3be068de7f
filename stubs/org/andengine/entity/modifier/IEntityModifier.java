package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's entity modifier: changes its entity over time, on each update, until
 * it is finished.
 */
public interface IEntityModifier {
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity);

	public boolean isFinished();

	public void reset();

	public IEntityModifier deepCopy();

	/** The game passes none. */
	public interface IEntityModifierListener {
	}
}
