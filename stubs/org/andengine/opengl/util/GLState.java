package org.andengine.opengl.util;

/**
 * Stand-in for AndEngine's GL state: there is no GL here.
 */
public class GLState {
	public void enableDither() {
	}
}
