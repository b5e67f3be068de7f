package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture type.
 */
public interface ITexture {
	public int getWidth();

	public int getHeight();

	public void load();
}
