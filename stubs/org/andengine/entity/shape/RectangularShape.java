package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's rectangular shape: an entity with a size, which scales around its
 * scale centre (its middle unless set) and can take touches within its bounds.
 */
public class RectangularShape extends Entity implements ITouchArea {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.setSize(pWidth, pHeight);
	}

	protected void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/**
	 * Blend functions are dropped here; AndEngine's shape stores them for drawing.
	 */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	/** The top-left corner in scene units: the parents' positions added up. */
	private float[] getScenePosition() {
		float x = this.mX;
		float y = this.mY;
		// Only parents' positions count here; AndEngine converts through each parent's full
		// transformation, scale and rotation included.
		for(Entity parent = this.getParent(); parent != null; parent = parent.getParent()) {
			x += parent.getX();
			y += parent.getY();
		}
		return new float[] {x, y};
	}

	public float[] getSceneCenterCoordinates() {
		final float[] position = this.getScenePosition();
		return new float[] {
				position[0] + this.mScaleCenterX + (this.mWidth / 2 - this.mScaleCenterX) * this.getScaleX(),
				position[1] + this.mScaleCenterY + (this.mHeight / 2 - this.mScaleCenterY) * this.getScaleY()};
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] position = this.getScenePosition();
		return new float[] {
				(pX - position[0] - this.mScaleCenterX) / this.getScaleX() + this.mScaleCenterX,
				(pY - position[1] - this.mScaleCenterY) / this.getScaleY() + this.mScaleCenterY};
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
