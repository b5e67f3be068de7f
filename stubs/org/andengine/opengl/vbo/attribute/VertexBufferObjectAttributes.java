package org.andengine.opengl.vbo.attribute;

/**
 * Stand-in for AndEngine's vertex attributes: a plain holder.
 */
public class VertexBufferObjectAttributes {
}
