package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's ratio resolution policy: a plain holder of the ratio's size.
 */
public class RatioResolutionPolicy {
	private final float mWidth;
	private final float mHeight;

	public RatioResolutionPolicy(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
