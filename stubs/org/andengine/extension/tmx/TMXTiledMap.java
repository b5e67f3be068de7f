package org.andengine.extension.tmx;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's TMX map: its layers, each with its own size.
 */
public class TMXTiledMap {
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}
}
