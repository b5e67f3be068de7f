/*
 * Represents a static lava sprite stamped with the system time in milliseconds at construction;
 * its public toDraw and drawed flags both start false.
 */
package com.pribezo.bombermanandroid.objects;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Lava extends Sprite {
	public boolean drawed;
	public boolean toDraw;
	public long created;
	public Lava(float pX, float pY, ITextureRegion pTextureRegion,
			ISpriteVertexBufferObject pVertexBufferObject) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		toDraw = false;
		created = System.currentTimeMillis();
		drawed = false;
	}

}
