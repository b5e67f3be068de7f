package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture manager: nothing to manage without GL.
 */
public class TextureManager {
}
