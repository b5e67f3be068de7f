package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine's vertex buffer draw type.
 */
public enum DrawType {
	STATIC
}
