package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for AndEngine's TMX loader: parses a TMX map from the assets (tile size, each
 * tileset's firstgid and its tiles' properties, each layer's data in CSV encoding) and calls the
 * listener for each cell, in row order, whose tile has properties. It loads no tile images.
 */
public class TMXLoader {
	private final AssetManager mAssetManager;
	private final ITMXTilePropertiesListener mTMXTilePropertyListener;

	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final TextureOptions pTextureOptions, final VertexBufferObjectManager pVertexBufferObjectManager, final ITMXTilePropertiesListener pTMXTilePropertyListener) {
		this.mAssetManager = pAssetManager;
		this.mTMXTilePropertyListener = pTMXTilePropertyListener;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		final Document document;
		try(InputStream in = this.mAssetManager.open(pAssetPath)) {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (final Exception e) {
			throw new TMXLoadException("Could not load TMX map " + pAssetPath, e);
		}
		try {
			return this.load(document.getDocumentElement());
		} catch (final RuntimeException e) {
			throw new TMXLoadException("Malformed TMX map " + pAssetPath, e);
		}
	}

	private TMXTiledMap load(final Element pMap) throws TMXLoadException {
		final int tileWidth = Integer.parseInt(pMap.getAttribute("tilewidth"));
		final int tileHeight = Integer.parseInt(pMap.getAttribute("tileheight"));
		final TMXTiledMap map = new TMXTiledMap();

		final HashMap<Integer, TMXProperties<TMXTileProperty>> tileProperties = new HashMap<Integer, TMXProperties<TMXTileProperty>>();
		final NodeList tilesets = pMap.getElementsByTagName("tileset");
		for(int i = 0; i < tilesets.getLength(); i++) {
			final Element tileset = (Element) tilesets.item(i);
			final int firstGlobalTileID = Integer.parseInt(tileset.getAttribute("firstgid"));
			final NodeList tiles = tileset.getElementsByTagName("tile");
			for(int j = 0; j < tiles.getLength(); j++) {
				final Element tile = (Element) tiles.item(j);
				final TMXProperties<TMXTileProperty> properties = new TMXProperties<TMXTileProperty>();
				final NodeList propertyList = tile.getElementsByTagName("property");
				for(int k = 0; k < propertyList.getLength(); k++) {
					final Element property = (Element) propertyList.item(k);
					properties.add(new TMXTileProperty(property.getAttribute("name"), property.getAttribute("value")));
				}
				tileProperties.put(firstGlobalTileID + Integer.parseInt(tile.getAttribute("id")), properties);
			}
		}

		final NodeList layers = pMap.getElementsByTagName("layer");
		for(int i = 0; i < layers.getLength(); i++) {
			final Element layerElement = (Element) layers.item(i);
			final int columns = Integer.parseInt(layerElement.getAttribute("width"));
			final int rows = Integer.parseInt(layerElement.getAttribute("height"));
			final TMXLayer layer = new TMXLayer(layerElement.getAttribute("name"), columns, rows, tileWidth, tileHeight);
			map.getTMXLayers().add(layer);

			final Element data = (Element) layerElement.getElementsByTagName("data").item(0);
			// Only CSV layer data is read in this stub, and any other encoding throws; AndEngine's
			// loader reads base64 layer data, optionally gzip- or zlib-compressed.
			if(!"csv".equals(data.getAttribute("encoding"))) {
				throw new TMXLoadException("Only CSV layer data is supported, not: " + data.getAttribute("encoding"), null);
			}
			final String[] cells = data.getTextContent().trim().split("\\s*,\\s*");
			if(cells.length != columns * rows) {
				throw new TMXLoadException("Layer " + layer.getName() + " has " + cells.length + " cells, not " + columns * rows, null);
			}
			for(int cell = 0; cell < cells.length; cell++) {
				final int globalTileID = Integer.parseInt(cells[cell]);
				final TMXProperties<TMXTileProperty> properties = tileProperties.get(globalTileID);
				if(properties != null && this.mTMXTilePropertyListener != null) {
					// Each call gets a fresh, empty TMXTile with no tile ID, row or column, unlike
					// AndEngine, whose tiles carry their ID and position and are kept in the
					// layer.
					this.mTMXTilePropertyListener.onTMXTileWithPropertiesCreated(map, layer, new TMXTile(), properties);
				}
			}
		}
		return map;
	}

	public interface ITMXTilePropertiesListener {
		public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties);
	}
}
