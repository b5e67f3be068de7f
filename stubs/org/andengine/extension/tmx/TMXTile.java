package org.andengine.extension.tmx;

/**
 * Stand-in for AndEngine's TMX tile: one cell of a layer.
 */
public class TMXTile {
	private final int mGlobalTileID;
	private final int mTileColumn;
	private final int mTileRow;
	private final int mTileWidth;
	private final int mTileHeight;

	public TMXTile(final int pGlobalTileID, final int pTileColumn, final int pTileRow, final int pTileWidth, final int pTileHeight) {
		this.mGlobalTileID = pGlobalTileID;
		this.mTileColumn = pTileColumn;
		this.mTileRow = pTileRow;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
	}
}
