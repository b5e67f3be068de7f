package org.andengine.opengl.util;

/**
 * Stand-in for AndEngine's GL state: there is no GL here.
 */
public class GLState {
	private boolean mDitherEnabled;

	public void enableDither() {
		this.mDitherEnabled = true;
	}
}
