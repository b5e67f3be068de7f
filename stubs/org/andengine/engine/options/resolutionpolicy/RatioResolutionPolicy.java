package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's ratio resolution policy: nothing is drawn, so no ratio is kept.
 */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidth, final float pHeight) {
	}
}
