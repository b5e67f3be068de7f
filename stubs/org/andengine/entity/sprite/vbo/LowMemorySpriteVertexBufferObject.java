package org.andengine.entity.sprite.vbo;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * Stand-in for AndEngine's low-memory sprite vertex buffer: a plain holder.
 */
public class LowMemorySpriteVertexBufferObject implements ISpriteVertexBufferObject {
	private final int mCapacity;
	private final DrawType mDrawType;

	public LowMemorySpriteVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final int pCapacity, final DrawType pDrawType, final boolean pAutoDispose, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		this.mCapacity = pCapacity;
		this.mDrawType = pDrawType;
	}
}
