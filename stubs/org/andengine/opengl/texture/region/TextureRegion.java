package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine's texture region: the size of a rectangle of an atlas.
 */
public class TextureRegion implements ITextureRegion {
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}
}
