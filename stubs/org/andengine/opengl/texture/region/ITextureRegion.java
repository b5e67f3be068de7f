package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's texture region type.
 */
public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
