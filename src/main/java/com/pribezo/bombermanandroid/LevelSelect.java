/*
 * Shows a landscape level-select screen: four level-block images, each with a text label, a back
 * button and a banner ad placed over the game view. Engine options, then textures, fonts and the
 * click sound, then the layout, then the scene are built in the order the base game activity calls
 * these overrides. Each block image gets a small scale-up and a click on press. On release it
 * opens LastSelect with the block's first level number. The back button closes this activity. All
 * buttons use a fade transition.
 */
package com.pribezo.bombermanandroid;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

public class LevelSelect extends SimpleBaseGameActivity {

	private static final int FONT_SIZE = 50;
	private static final int FONT_SIZE_LEVEL = 52;
	/**
	 * These two values size both the camera and the ratio resolution policy, so the scene is
	 * always laid out in 1280x720 coordinates whatever the real screen size.
	 */
	private int CAMERA_WIDTH = 1280;
	private int CAMERA_HEIGHT = 720;

	private EngineOptions mEngineOptions;
	private ZoomCamera mCamera;

	private BitmapTextureAtlas BackgroundTexture;
	private ITextureRegion mBg;

	private BitmapTextureAtlas levelNumberTexture;
	private ITextureRegion secspaceLevel;
	private ITextureRegion forestLevel;
	private ITextureRegion hellLevel;
	private ITextureRegion subLevel;

	private BitmapTextureAtlas buttonTexture;
	private ITextureRegion mainMenu;

	private Font mMenuPlokFont;
	private Font mLevelCopperplateFont;
	
	private Sound buttons;

	private AdView mAdView;

	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 16:9 ratio of the camera, letterboxing rather than
		// stretching on screens with another shape; multi-touch and sound must be requested here
		// because the engine is created from these options.
		mEngineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		mEngineOptions.getTouchOptions().setNeedsMultiTouch(true);
		mEngineOptions.getAudioOptions().setNeedsSound(true);
		return mEngineOptions;
	}

	@Override
	protected void onCreateResources() {
		// The background atlas is exactly the camera size, so the background region placed at 0,0
		// fills the whole scene.
		BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1280, 720, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/level_bg.png", 0, 0);

		// The four block images sit side by side in one 1205-pixel-wide strip at x = 241, 482, 723
		// and 964, 241 pixels apart, so the last one ends exactly at 964 + 241 = 1205.
		levelNumberTexture = new BitmapTextureAtlas(this.getTextureManager(), 1205, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		secspaceLevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.levelNumberTexture, this, "gfx/secspace.png", 241, 0);
		forestLevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.levelNumberTexture, this, "gfx/forest.png", 482, 0);
		hellLevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.levelNumberTexture, this, "gfx/hell.png", 723, 0);
		subLevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.levelNumberTexture, this, "gfx/sub.png", 964, 0);

		buttonTexture = new BitmapTextureAtlas(this.getTextureManager(), 350, 93, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mainMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buttonTexture, this, "gfx/btnBack.png", 0, 0);

		// Each font gets its own 256x256 atlas, since the two fonts are built from the same file
		// at sizes 50 and 52 and each size needs its own glyph texture.
		ITexture plokFontTexture = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture copperplateFontTextureLevel = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// The asset base path is a shared static prefix, so it has to be set before the
		// createFromAsset calls below, which only pass the bare file name.
		FontFactory.setAssetBasePath("font/");
		mMenuPlokFont = FontFactory.createFromAsset(this.getFontManager(), plokFontTexture, this.getAssets(), "locust.ttf", FONT_SIZE, true, Color.WHITE);
		mMenuPlokFont.load();

		mLevelCopperplateFont = FontFactory.createFromAsset(this.getFontManager(), copperplateFontTextureLevel, this.getAssets(), "locust.ttf", FONT_SIZE_LEVEL, true, Color.WHITE);
		mLevelCopperplateFont.load();
		
		// An IOException here is only logged, so the screen still builds without the click sound
		// being loaded.
		try {
			buttons = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sounds/button.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		// The atlases are loaded only after every region has been placed on them, so each atlas is
		// loaded with all its images in place.
		this.BackgroundTexture.load();
		this.levelNumberTexture.load();
		this.buttonTexture.load();
	}

	/**
	 * Replaces the default content view with a FrameLayout that stacks the banner ad over the
	 * render surface, so the ad is drawn as an ordinary view outside the game scene.
	 */
	@Override
	protected void onSetContentView() {

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		this.mAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		mAdView.refreshDrawableState();
		this.mAdView.setVisibility(View.VISIBLE);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
		adViewLayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()) / 2;

		AdRequest adRequest = new AdRequest();

		// A test device plus setTesting asks the ad library for test ads instead of live ones.
		adRequest.addTestDevice("________your test device id________");

		adRequest.setTesting(true);

		this.mAdView.loadAd(adRequest);
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The render surface is wired to the engine here because this override replaces the base
		// class's own content-view setup.
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());

		// The surface is added first and the ad second, so the ad is drawn on top, pinned to the
		// top-right corner by its gravity.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.mAdView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * Builds the one scene of this screen; the four block sprites sit 291 pixels apart at x = 86,
	 * 377, 668 and 959, and each label is centred at the sprite's x plus 120, about half of the
	 * 241-pixel image width, e.g. 86 + 120 = 206.
	 */
	@Override
	protected Scene onCreateScene() {

		final Scene scene = new Scene(1);

		final Sprite bg = new Sprite(0, 0, this.mBg, this.getVertexBufferObjectManager());

		// Each block is an anonymous Sprite subclass so it can handle its own touches; only the
		// level number put in the intent and the position differ between the four.
		final Sprite oneToTen = new Sprite(86, 50, this.secspaceLevel, this.getVertexBufferObjectManager()) {

			// Press scales the image to 1.1 and plays the click, a move resets the scale so a drag
			// does not leave it enlarged, and release resets it and opens the next screen.
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.1f);
					buttons.play();
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);

					// The extra "lev" carries the first level of this block (1 here, then 11, 21
					// and 31 for the others); the screen is started for a result with request code
					// 0, and the fade animations must be set right after the start call to replace
					// the default transition.
					Intent myIntent = new Intent(LevelSelect.this, LastSelect.class);
					myIntent.putExtra("lev", 1);
					LevelSelect.this.startActivityForResult(myIntent, 0);
					LevelSelect.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					break;
				case TouchEvent.ACTION_MOVE:
					this.setScale(1.0f);
					break;
				}
				// Returning false leaves the touch unconsumed, so the scene keeps offering it to
				// any other registered area under the finger.
				return false;
			}
		};

		final Text one = new Text(0, 0, this.mLevelCopperplateFont, "LEVELS", this.getVertexBufferObjectManager());
		// Text is created at 0,0 first because its width is only known once built; it is then
		// moved left by half that width so it centres on x = 206.
		one.setPosition(206f - (one.getWidth() / 2), 100f);

		final Text oneone = new Text(0, 0, this.mLevelCopperplateFont, "1 - 10", this.getVertexBufferObjectManager());
		oneone.setPosition(206f - (oneone.getWidth() / 2), 145f);

		// Same handler as the first block, but it opens the block starting at level 11.
		final Sprite elevenToTwenty = new Sprite(377, 50, this.forestLevel, this.getVertexBufferObjectManager()) {

			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.1f);
					buttons.play();
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);

					Intent myIntent = new Intent(LevelSelect.this, LastSelect.class);
					myIntent.putExtra("lev", 11);
					LevelSelect.this.startActivityForResult(myIntent, 0);
					LevelSelect.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					break;
				case TouchEvent.ACTION_MOVE:
					this.setScale(1.0f);
					break;
				}
				return false;
			}
		};

		final Text two = new Text(0, 0, this.mLevelCopperplateFont, "LEVELS", this.getVertexBufferObjectManager());
		two.setPosition(497f - (two.getWidth() / 2), 100f);

		final Text twotwo = new Text(0, 0, this.mLevelCopperplateFont, "11 - 20", this.getVertexBufferObjectManager());
		twotwo.setPosition(497f - (twotwo.getWidth() / 2), 145f);

		final Text twoPro = new Text(0, 0, this.mLevelCopperplateFont, "PRO", this.getVertexBufferObjectManager());
		twoPro.setPosition(497f - (twoPro.getWidth() / 2), 195f);

		// Same handler as the first block, but it opens the block starting at level 21.
		final Sprite twentyoneToThirty = new Sprite(668, 50, this.hellLevel, this.getVertexBufferObjectManager()) {

			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.1f);
					buttons.play();
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);

					Intent myIntent = new Intent(LevelSelect.this, LastSelect.class);
					myIntent.putExtra("lev", 21);
					LevelSelect.this.startActivityForResult(myIntent, 0);
					LevelSelect.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					break;
				case TouchEvent.ACTION_MOVE:
					this.setScale(1.0f);
					break;
				}

				return false;
			}
		};

		final Text three = new Text(0, 0, this.mLevelCopperplateFont, "LEVELS", this.getVertexBufferObjectManager());
		three.setPosition(788f - (three.getWidth() / 2), 100f);

		final Text threethree = new Text(0, 0, this.mLevelCopperplateFont, "21 - 30", this.getVertexBufferObjectManager());
		threethree.setPosition(788f - (threethree.getWidth() / 2), 145f);

		final Text threePro = new Text(0, 0, this.mLevelCopperplateFont, "PRO", this.getVertexBufferObjectManager());
		threePro.setPosition(788f - (threePro.getWidth() / 2), 195f);

		// Same handler as the first block, but it opens the block starting at level 31.
		final Sprite thirtyoneToFourty = new Sprite(959, 50, this.subLevel, this.getVertexBufferObjectManager()) {

			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.1f);
					buttons.play();

					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);

					Intent myIntent = new Intent(LevelSelect.this, LastSelect.class);
					myIntent.putExtra("lev", 31);
					LevelSelect.this.startActivityForResult(myIntent, 0);
					LevelSelect.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					break;
				case TouchEvent.ACTION_MOVE:
					this.setScale(1.0f);
					break;
				}

				return false;
			}
		};

		final Text four = new Text(0, 0, this.mLevelCopperplateFont, "LEVELS", this.getVertexBufferObjectManager());
		four.setPosition(1079f - (four.getWidth() / 2), 100f);

		final Text fourfour = new Text(0, 0, this.mLevelCopperplateFont, "31 - 40", this.getVertexBufferObjectManager());
		fourfour.setPosition(1079f - (fourfour.getWidth() / 2), 145f);

		final Text fourSoon = new Text(0, 0, this.mLevelCopperplateFont, "SOON", this.getVertexBufferObjectManager());
		fourSoon.setPosition(1079f - (fourSoon.getWidth() / 2), 195f);

		// The back button uses the same press and move feedback, but on release it finishes this
		// activity, returning to whatever screen started it.
		final Sprite mainMenu = new Sprite(86, 600, this.mainMenu, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(1.1f);
					buttons.play();
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					LevelSelect.this.finish();
					LevelSelect.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					break;
				case TouchEvent.ACTION_MOVE:
					this.setScale(1.0f);
					break;
				}

				return false;
			}
		};

		final Text menu = new Text(0, 0, this.mMenuPlokFont, "MENU", this.getVertexBufferObjectManager());
		// MENU is centred on the back button: its 350x93 image at 86,600 has its centre at 86 +
		// 175 = 261 and about 600 + 46 = 646.
		menu.setPosition(261f - (menu.getWidth() / 2), 646f - (menu.getHeight() / 2));

		// Attach order sets draw order, so the background goes first and the labels are attached
		// after the images they sit on.
		scene.attachChild(bg);
		scene.attachChild(oneToTen);
		scene.attachChild(elevenToTwenty);
		scene.attachChild(twentyoneToThirty);
		scene.attachChild(thirtyoneToFourty);
		scene.attachChild(mainMenu);

		scene.attachChild(menu);

		scene.attachChild(one);
		scene.attachChild(oneone);

		scene.attachChild(two);
		scene.attachChild(twotwo);

		scene.attachChild(three);
		scene.attachChild(threethree);

		scene.attachChild(four);
		scene.attachChild(fourfour);

		// Only these five sprites are registered, so the text labels never receive touches and a
		// tap on a label is handled by the image beneath it.
		scene.registerTouchArea(mainMenu);
		scene.registerTouchArea(oneToTen);
		scene.registerTouchArea(elevenToTwenty);
		scene.registerTouchArea(twentyoneToThirty);
		scene.registerTouchArea(thirtyoneToFourty);

		return scene;
	}
}
