/*
 * Represents an animated sprite tied to a grid row and column, with a type and a valid flag from
 * the caller; visible, drawed and toRemove start false.
 */
package com.pribezo.bombermanandroid.objects;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Upgrade extends AnimatedSprite{
	public boolean valid;
	public boolean drawed;
	public boolean visible;
	public boolean toRemove;
	public int row;
	public int col;
	public int type;
	public Upgrade(float pX, float pY, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObject, int row_, int col_,
			int typ, boolean valid_) {
		// The casts truncate toward zero before Sprite sees the position, so 63.7 becomes 63 and
		// -0.5 becomes 0.
		super((int)pX, (int)pY, pTextureRegion, pVertexBufferObject);
		row = row_;
		col = col_;
		type = typ;
		valid = valid_;
		visible = false;
		drawed = false;
		toRemove = false;
	}

}
