package org.andengine.engine.options;

/**
 * Stand-in for AndEngine's screen orientation; the manifest fixes landscape.
 */
public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
