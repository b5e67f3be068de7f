package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture options: names only, as nothing is drawn.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
