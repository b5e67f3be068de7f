package org.andengine.entity;

/**
 * Stand-in for AndEngine's entity type, as the modifiers and listeners see it.
 */
public interface IEntity {
	public float getX();

	public float getY();

	public void setX(final float pX);

	public void setY(final float pY);

	public void setPosition(final float pX, final float pY);

	public void setRotation(final float pRotation);

	public void setScale(final float pScale);
}
