package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's animated sprite: knows whether it is animating. Nothing is drawn, so
 * no frame is kept.
 */
public class AnimatedSprite extends Sprite {
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public TiledTextureRegion getTiledTextureRegion() {
		return (TiledTextureRegion) this.getTextureRegion();
	}

	/** Every frame of the region, pFrameDurationEach ms apiece, looped. */
	public void animate(final long pFrameDurationEach) {
		this.animate(null, 0, this.getTiledTextureRegion().getTileCount() - 1, true);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.mAnimationRunning = true;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}
}
