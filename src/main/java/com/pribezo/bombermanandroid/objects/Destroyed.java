/*
 * Defines a plain sprite with no state of its own; the constructor hands the position, texture
 * region and vertex buffer to Sprite unchanged.
 */
package com.pribezo.bombermanandroid.objects;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Destroyed extends Sprite{

	public Destroyed(float pX, float pY, ITextureRegion pTextureRegion,
			ISpriteVertexBufferObject pVertexBufferObject) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
	}

}
