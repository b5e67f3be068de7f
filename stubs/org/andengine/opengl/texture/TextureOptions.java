package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture options: plain holders.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions(false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true);

	private final boolean mPreMultiplyAlpha;

	private TextureOptions(final boolean pPreMultiplyAlpha) {
		this.mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
