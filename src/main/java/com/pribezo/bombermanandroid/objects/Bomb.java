/*
 * Holds one placed bomb as an animated sprite plus game state: a type, a creation time and two
 * flags that both start false.
 */
package com.pribezo.bombermanandroid.objects;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bomb extends AnimatedSprite{
	public int type;
	public long created;
	public boolean drawed;
	public boolean exploded;
	public Bomb(float pX, float pY,
			TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObject,
			long created,
			int type) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		// The caller supplies the creation time, unlike Explosion and Lava, which read the system
		// clock themselves.
		this.created = created;
		this.type = type;
		drawed = false;
		exploded = false;
	}

}
