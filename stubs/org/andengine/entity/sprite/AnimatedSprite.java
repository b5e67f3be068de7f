package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's animated sprite: keeps the frame range it animates, or the frame it
 * stopped on. Nothing is drawn.
 */
public class AnimatedSprite extends Sprite {
	private boolean mAnimationRunning;
	private int mFirstTileIndex;
	private int mLastTileIndex;
	private int mCurrentTileIndex;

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
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLastTileIndex = pLastTileIndex;
		this.mCurrentTileIndex = pFirstTileIndex;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.mCurrentTileIndex = pTileIndex;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}
}
