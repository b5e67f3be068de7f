/*
 * Represents a static lever sprite that adds only a public drawed flag, which starts false, to
 * what Sprite provides.
 */
package com.pribezo.bombermanandroid.objects;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Lever extends Sprite{
	public boolean drawed;
	public Lever(float pX, float pY, ITextureRegion pTextureRegion,
			ISpriteVertexBufferObject pVertexBufferObject) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		drawed = false;
	}

}
