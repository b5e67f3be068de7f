/*
 * Represents an explosion sprite that stamps its creation time in milliseconds and can test its
 * inset box for overlap against another box.
 */
package com.pribezo.bombermanandroid.objects;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Explosion extends AnimatedSprite{
	public long created;
	public boolean toRemove;
	public boolean drawed;
	public Explosion(float pX, float pY,
			TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObject) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		created = System.currentTimeMillis();
		toRemove = false;
		drawed = false;
	}
	/**
	 * Returns 1 when the box mX+20..mX+44 by mY+20..mY+32 overlaps xx..xx+32 by yy..yy+32, else 0;
	 * touching edges count, so mX=mY=0, xx=44, yy=32 gives 1.
	 */
	public int Collide(int xx, int yy) {

		int left1 = (int) mX + 20;
        int left2 =xx;
        int right1 = (int) mX + 64-20;
        int right2 = xx-20 + 52;
        int top1 = (int)mY + 20;
        int top2 =yy;
        int bottom1 = (int)mY + 64-32;
        int bottom2 = yy + 64-32;

        if (bottom1 < top2) return 0;
        if (top1 > bottom2) return 0;

        if (right1 < left2) return 0;
        if (left1 > right2) return 0;

        return 1;               
    }
}
