package org.andengine.opengl.font;

/**
 * Stand-in for AndEngine's font manager: nothing to manage without GL.
 */
public class FontManager {
}
