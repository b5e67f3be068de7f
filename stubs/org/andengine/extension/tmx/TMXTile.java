package org.andengine.extension.tmx;

/**
 * Stand-in for AndEngine's TMX tile: one cell of a layer, handed to the listener. The game reads
 * only the cell's properties, which come beside it.
 */
public class TMXTile {
}
