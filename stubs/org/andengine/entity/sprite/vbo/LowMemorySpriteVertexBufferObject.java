package org.andengine.entity.sprite.vbo;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * Stand-in for AndEngine's low-memory sprite vertex buffer: nothing is drawn, so it
 * holds nothing.
 */
public class LowMemorySpriteVertexBufferObject implements ISpriteVertexBufferObject {
	public LowMemorySpriteVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final int pCapacity, final DrawType pDrawType, final boolean pAutoDispose, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
	}
}
