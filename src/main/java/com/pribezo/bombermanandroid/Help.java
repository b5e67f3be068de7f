/*
 * Shows a static help screen for the game's four upgrade pickups and its time bonus, with an AdMob
 * banner laid over the game surface. AndEngine's activity lifecycle calls these overrides in
 * order: onCreateEngineOptions sets up the camera and engine, onSetContentView builds the view
 * hierarchy, onCreateResources loads textures, fonts and the click sound into fields, and
 * onCreateScene builds the scene from those fields. The only interactive element is the back
 * button sprite, which plays the sound and closes the activity with a fade.
 */
package com.pribezo.bombermanandroid;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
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
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

public class Help extends SimpleBaseGameActivity implements IOnSceneTouchListener{

	/**
	 * Click sound played when the back button is pressed; it stays null if the asset fails to
	 * load.
	 */
	private Sound buttons;
	
	private EngineOptions mEngineOptions;

	private ZoomCamera mCamera;

	/**
	 * Texture regions are filled in onCreateResources and read in onCreateScene, so they must be
	 * loaded before the scene is built.
	 */
	private ITextureRegion mBg;
	private ITextureRegion mainMenu;
	private TiledTextureRegion redBombUpgrade;
	private TiledTextureRegion extUpgrade;
	private TiledTextureRegion incUpgrade;
	private TiledTextureRegion wingUpgrade;
	
	private Font mMenuPlokFont;
	private Font mHelpPlokFont;
	
	/**
	 * Each region has its own atlas sized to hold just that image, and each atlas is loaded onto
	 * the GPU at the end of onCreateResources.
	 */
	private BitmapTextureAtlas buttonTexture;
	private BitmapTextureAtlas BackgroundTexture;
	private BitmapTextureAtlas redBombUpgradeTexture;
	private BitmapTextureAtlas extUpgradeTexture;
	private BitmapTextureAtlas incUpgradeTexture;
	private BitmapTextureAtlas wingUpgradeTexture;

	/**
	 * Virtual screen size in world units; the camera, the resolution policy and the scene layout
	 * all measure positions against it.
	 */
	private int CAMERA_WIDTH = 1280;
	private int CAMERA_HEIGHT = 720;
	private static final int FONT_SIZE = 36;
	private static final int FONT_SIZE_HELP = 30;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		this.mCamera = new ZoomCamera(0, 0,CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 1280x720 (16:9) aspect ratio on any device, scaling the
		// view and leaving bars where the screen shape differs.
		this.mEngineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		this.mEngineOptions.getTouchOptions().setNeedsMultiTouch(true);
		
		// Sound must be enabled here so the engine's sound manager exists when onCreateResources
		// creates the button sound.
		this.mEngineOptions.getAudioOptions().setNeedsSound(true);
		
		return mEngineOptions;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}
	
	private AdView mAdView;
	
	/*************************************************
	 * Method override to show the admob banner
	 * over the game surface (test mode is enabled on the request)
	 *************************************************/
	@Override
	protected void onSetContentView() {
		// A FrameLayout stacks its children, so the ad view added after the render surface draws
		// on top of the game.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		
		this.mAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        this.mAdView.refreshDrawableState();
        this.mAdView.setVisibility(View.VISIBLE);
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        // applyDimension converts 0 dip to 0 pixels, so the margin is 0 / 2 = 0 and the banner
        // sits flush in the top-right corner.
        adViewLayoutParams.topMargin = (int) TypedValue.applyDimension(
        	    TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
        	        .getDisplayMetrics()) / 2;
		
		    		        
		   		    
		    		     
		    AdRequest adRequest = new AdRequest();
		    //Remplacez le texte entre guillemets ci-dessous par l'identifiant de votre appareil de test
		    adRequest.addTestDevice("________your test device id________");
		    adRequest.setTesting(true);
		    this.mAdView.loadAd(adRequest);
		    
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The activity is passed as the renderer listener, so the engine's surface callbacks reach
		// this activity.
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		// Copies the base class's surface layout params, which size the surface to match the
		// resolution policy.
		final FrameLayout.LayoutParams surfaceViewLayoutParams =
		new FrameLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		    frameLayout.addView(this.mAdView, adViewLayoutParams); 
		this.setContentView(frameLayout, frameLayoutLayoutParams);
		
		}
	
	@Override
	public void onCreateResources() {
		

		// The background atlas matches the camera size, so level_bg.png placed at (0, 0) can fill
		// the whole screen.
		this.BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1280, 720, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/level_bg.png", 0, 0);
		
		this.buttonTexture = new BitmapTextureAtlas(this.getTextureManager(), 350, 93, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mainMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buttonTexture, this, "gfx/btnBack.png", 0, 0);
		
		this.redBombUpgradeTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The tiled region splits the image into 2 columns and 1 row, giving two tiles side by
		// side.
		this.redBombUpgrade = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.redBombUpgradeTexture, this, "gfx/redBombUpgrade.png", 0, 0, 2, 1);
		
		this.extUpgradeTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.extUpgrade = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.extUpgradeTexture, this, "gfx/extUpgrade.png", 0, 0, 2, 1);
		
		this.incUpgradeTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.incUpgrade = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.incUpgradeTexture, this, "gfx/incUpgrade.png", 0, 0, 2, 1);
		
		this.wingUpgradeTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.wingUpgrade = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.wingUpgradeTexture, this, "gfx/wingUpgrade.png", 0, 0, 2, 1);
		
		// Font file names below are resolved relative to the font/ asset folder.
		FontFactory.setAssetBasePath("font/");
		// Each font gets its own 256x256 atlas, where its glyphs are rendered in white,
		// antialiased, at the given size.
		final ITexture plokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		mMenuPlokFont = FontFactory.createFromAsset(this.getFontManager(), plokFontTexture, this.getAssets(), "locust.ttf",	FONT_SIZE, true, Color.WHITE);
		mMenuPlokFont.load();
		
		final ITexture helpplokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		mHelpPlokFont = FontFactory.createFromAsset(this.getFontManager(), helpplokFontTexture, this.getAssets(), "locust.ttf",	FONT_SIZE_HELP, true, Color.WHITE);
		mHelpPlokFont.load();
		
			
		this.BackgroundTexture.load();
		
		this.buttonTexture.load();
		
		this.redBombUpgradeTexture.load();
		this.extUpgradeTexture.load();
		this.incUpgradeTexture.load();
		this.wingUpgradeTexture.load();
		
		// If the sound cannot be read, the error is logged and loading goes on without it.
		try {
			this.buttons = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sounds/button.wav");
			

		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	
	@Override
	public Scene onCreateScene() {
		Scene scene = new Scene(1);
		
		final Sprite bg = new Sprite(0, 0,
				mBg, this.getVertexBufferObjectManager());
		
		// The back button's anonymous subclass reacts to its own touches once it is registered as
		// a touch area below.
		final Sprite mainMenu = new Sprite(86, 600,
				this.mainMenu, this.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Pressing plays the click and enlarges the button by 10% as feedback.
					buttons.play();
					setScale(1.1f);
					break;

				case TouchEvent.ACTION_UP:
					// Releasing restores the scale, ends this activity so the previous one on the
					// back stack shows again, and replaces the default transition with a fade.
					setScale(1.0f);
					finish();
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);		
					break;
				}
				// Returning false leaves the touch unconsumed.
				return false;
			};
		};
		
		final Rectangle coloredRect = new Rectangle(30, 70, 1250, 500, this.getVertexBufferObjectManager());
		// Re-centres the panel horizontally: x = 1280 / 2 - 1250 / 2 = 640 - 625 = 15, with its
		// top at y = 60, drawn black at half opacity.
		coloredRect.setPosition(mCamera.getWidth() / 2-coloredRect.getWidth()/2, 60);
		coloredRect.setColor(0, 0, 0);
		coloredRect.setAlpha(0.5f);
		
		/*************************************************
		 * Then we create all the different help sprite and their description
		 *************************************************/
		
		final Sprite redBombUpg = new Sprite(100, 100,
				redBombUpgrade, this.getVertexBufferObjectManager());
		// Icons are scaled up 30%, and each caption starts at x = 200, 20 units below the top of
		// its icon.
		redBombUpg.setScale(1.3f);
		final Text redBomb = new Text(200, 120, this.mHelpPlokFont, "Red  bombs  can  break  more  blocks", this.getVertexBufferObjectManager()); 
		
		final Sprite extUpg = new Sprite(100, 200,
				extUpgrade, this.getVertexBufferObjectManager());
		extUpg.setScale(1.3f);
		final Text extBomb = new Text(200, 220, this.mHelpPlokFont, "Extends  the  explosion  range", this.getVertexBufferObjectManager()); 
		
		final Sprite incUpg = new Sprite(100, 300,
				incUpgrade, this.getVertexBufferObjectManager());
		incUpg.setScale(1.3f);
		final Text incBomb = new Text(200, 320, this.mHelpPlokFont, "Allow  you  to  place  more  than  3  bombs", this.getVertexBufferObjectManager()); 
		
		final Sprite wingUpg = new Sprite(100, 400,
				wingUpgrade, this.getVertexBufferObjectManager());
		wingUpg.setScale(1.3f);
		final Text wingBomb = new Text(200, 420, this.mHelpPlokFont, "Allow you to walk on destroyable blocks", this.getVertexBufferObjectManager()); 
		
		final Text timerPoint = new Text(200, 520, this.mHelpPlokFont, "You will receive 10 points for each second saved", this.getVertexBufferObjectManager());
		
		// The label starts at (0, 0) because its width is only known after creation, and that
		// width is needed to centre it.
		final Text menu = new Text(0,0,this.mMenuPlokFont,"MENU",this.getVertexBufferObjectManager());
		// Centres the label on the button: x = 86 + buttonWidth / 2 - labelWidth / 2, and y = 600
		// + 25 = 625.
		menu.setPosition(mainMenu.getX()+mainMenu.getWidth()/2-menu.getWidth()/2, mainMenu.getY()+25);
		
		// Children draw in the order they are attached, so the background goes first, then the
		// translucent panel, then the button and help items on top.
		scene.attachChild(bg);
		scene.attachChild(coloredRect);
		
		scene.attachChild(mainMenu);
		// Registering the button as a touch area is what routes touches to its onAreaTouched
		// override.
		scene.registerTouchArea(mainMenu);
		scene.attachChild(menu);
		
		scene.attachChild(redBombUpg);
		scene.attachChild(redBomb);
		
		scene.attachChild(extUpg);
		scene.attachChild(extBomb);
		
		scene.attachChild(incUpg);
		scene.attachChild(incBomb);
		
		scene.attachChild(timerPoint);
		
		// The wing caption and icon do not overlap, so attaching the caption first does not change
		// what is shown.
		scene.attachChild(wingBomb);
		scene.attachChild(wingUpg);
		
		
		return scene;
	}
}
