package org.andengine.engine.handler;

/**
 * Stand-in for AndEngine's update handler: called on every engine update.
 */
public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
