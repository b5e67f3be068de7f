package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine's HUD: a scene laid over the game in camera units.
 */
public class HUD extends Scene {
}
