package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine's tiled texture region: an image cut into columns and rows of tiles;
 * its size is one tile's.
 */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileCount;

	public TiledTextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pWidth / pTileColumns, pHeight / pTileRows);
		this.mTileCount = pTileColumns * pTileRows;
	}

	public int getTileCount() {
		return this.mTileCount;
	}
}
