package org.andengine.extension.tmx;

import org.andengine.entity.shape.RectangularShape;

/**
 * Stand-in for AndEngine's TMX layer: an entity as large as its tiles. It draws no tiles.
 */
public class TMXLayer extends RectangularShape {
	private final String mName;

	public TMXLayer(final String pName, final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		super(0, 0, pTileColumns * pTileWidth, pTileRows * pTileHeight);
		this.mName = pName;
	}

	public String getName() {
		return this.mName;
	}
}
