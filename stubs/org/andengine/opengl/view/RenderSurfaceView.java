package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's render surface: a plain View that draws nothing and hands its touches
 * to the engine, scaled from view pixels to camera units.
 */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final Object pRendererListener) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final Camera camera = this.mEngine.getCamera();
		final float scaleX = this.getWidth() > 0 ? camera.getWidth() / this.getWidth() : 1;
		final float scaleY = this.getHeight() > 0 ? camera.getHeight() / this.getHeight() : 1;
		final int action = pMotionEvent.getActionMasked();
		if(action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
			return false;
		}
		this.mEngine.onTouchEvent(new TouchEvent(pMotionEvent.getX() * scaleX, pMotionEvent.getY() * scaleY, action));
		return true;
	}
}
