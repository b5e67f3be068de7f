package org.andengine.extension.tmx;

/**
 * Stand-in for AndEngine's TMX tile property.
 */
public class TMXTileProperty extends TMXProperty {
	public TMXTileProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
