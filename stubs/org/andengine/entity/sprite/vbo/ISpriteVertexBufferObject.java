package org.andengine.entity.sprite.vbo;

/**
 * Stand-in for AndEngine's sprite vertex buffer type; nothing is uploaded.
 */
public interface ISpriteVertexBufferObject {
}
