package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's physics handler: moves its entity by its velocity (0 unless set).
 */
public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private float mVelocityX;
	private float mVelocityY;

	public PhysicsHandler(final IEntity pEntity) {
		this.mEntity = pEntity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// No velocity setter exists here, so this never moves; AndEngine's has setVelocity.
		if(this.mVelocityX != 0 || this.mVelocityY != 0) {
			this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		this.mVelocityX = 0;
		this.mVelocityY = 0;
	}
}
