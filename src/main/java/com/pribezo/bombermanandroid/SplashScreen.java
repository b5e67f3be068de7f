/*
 * Shows one full-screen image for two seconds, then replaces itself with the AndMain activity
 * using a fade. AndEngine calls the three lifecycle methods in order. The engine options step
 * builds the 1280 by 720 camera. The resources step loads the image into a texture atlas of the
 * same size. The scene step draws that image and starts the timer that ends the splash.
 */
package com.pribezo.bombermanandroid;

import android.content.Intent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class SplashScreen extends SimpleBaseGameActivity implements IOnSceneTouchListener {
	/**
	 * These are camera size units. The texture atlas in onCreateResources uses the same 1280 by
	 * 720, so the two match one to one.
	 */
	private int CAMERA_WIDTH = 1280;
	private int CAMERA_HEIGHT = 720;
	private ZoomCamera mCamera;
	private ITextureRegion bg;
	private BitmapTextureAtlas bgTexture;
	@Override
	public EngineOptions onCreateEngineOptions() {

		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The ratio policy keeps the 1280:720 shape on any screen, matching the fixed landscape
		// orientation. The first argument asks for full screen.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning false reports the touch as not handled, and nothing else reacts to it here.
		return false;
	}
	@Override
	public void onCreateResources() {
				bgTexture = new BitmapTextureAtlas(this.getTextureManager(),1280, 720, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// The region sits at 0,0 of the atlas. load() must follow so the texture is ready
				// before onCreateScene draws it.
				bg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTexture, this, "gfx/presentation.png",0,0);
				bgTexture.load();
	}

	@Override
	public Scene onCreateScene() {
		final Scene scene = new Scene(1);
		// The local bg hides the field of the same name, so this.bg is the texture region loaded
		// in onCreateResources.
		final Sprite bg = new Sprite(0, 0, this.bg, this.getVertexBufferObjectManager() ) {

			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) 
			{
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		// This fires after two seconds of scene updates and moves on to the main activity.
		scene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() 
		{
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {
				finish();
				Intent myIntent = new Intent(SplashScreen.this, AndMain.class);
				SplashScreen.this.startActivityForResult(myIntent, 0);
				// overridePendingTransition has to come right after the start call to replace the
				// default animation with the fade pair.
				SplashScreen.this.overridePendingTransition(R.anim.fadein,
																R.anim.fadeout);
		    }
		}));
		scene.attachChild(bg);
		return scene;
	}
}
