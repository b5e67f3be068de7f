package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine's vertex buffer manager: nothing to manage without GL.
 */
public class VertexBufferObjectManager {
}
