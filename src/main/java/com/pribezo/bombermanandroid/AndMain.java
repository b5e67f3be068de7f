/*
 * Runs the game's main menu on AndEngine. The engine calls onCreateEngineOptions, then
 * onCreateResources, then onCreateScene, so the texture regions and click sound set up in the
 * second step are ready for the scene built in the third. The scene layers four rotating wheel
 * sprites and a pulsing logo behind three touchable buttons. The buttons open the LevelSelect or
 * Help activity or close this one. An animated player sprite walks back and forth across the
 * middle of the screen, and the dir field tracks which walking frames to show next.
 */
package com.pribezo.bombermanandroid;

import android.content.Intent;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

public class AndMain extends SimpleBaseGameActivity implements IOnSceneTouchListener {

	/**
	 * Fixed virtual resolution: every sprite position below is in these 1280x720 scene units, and
	 * horizontal centring uses CAMERA_WIDTH / 2 minus half a region's width.
	 */
	private int CAMERA_WIDTH = 1280;
	private int CAMERA_HEIGHT = 720;
	private ZoomCamera mCamera;
	private BitmapTextureAtlas mStartButton;
	private BitmapTextureAtlas mExitButton;
	private BitmapTextureAtlas mHelpButton;
	private BitmapTextureAtlas mBackground;
	private BitmapTextureAtlas mRuota2Texture;
	private BitmapTextureAtlas mRuota3Texture;
	private BitmapTextureAtlas mRuota4Texture;
	private BitmapTextureAtlas mLogo;
	private BitmapTextureAtlas playerTexture;
	private TiledTextureRegion playerTileset;
	private ITextureRegion mExit;
	private ITextureRegion mNewGame;
	private ITextureRegion mHelp;
	private ITextureRegion mBack;
	private ITextureRegion mRuota2;
	private ITextureRegion mRuota3;
	private ITextureRegion mRuota4;
	private ITextureRegion mLogoBomber;
	private EngineOptions mEngineOptions;
	private Sound buttons;
	/**
	 * Walking direction flag that the path listener toggles between 2 and 4: 2 means the next
	 * segment shows tiles 6-7, and 4 means tiles 4-5.
	 */
	public int dir = 2;

	@Override
	public EngineOptions onCreateEngineOptions() {

		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Fullscreen and locked to landscape; RatioResolutionPolicy scales the 1280x720 view to
		// the device while keeping its 16:9 ratio.
		mEngineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		mEngineOptions.getTouchOptions().setNeedsMultiTouch(true);
		// Sound must be enabled here, or the SoundManager that SoundFactory uses in
		// onCreateResources is not available.
		mEngineOptions.getAudioOptions().setNeedsSound(true);
		return mEngineOptions;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Reports every scene-level touch as unhandled; the buttons get their input through their
		// registered touch areas instead.
		return false;
	}

	@Override
	public void onCreateResources() {
		/** BUTTONS **/
		mStartButton = new BitmapTextureAtlas(getTextureManager(), 305, 305,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mExitButton = new BitmapTextureAtlas(getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHelpButton = new BitmapTextureAtlas(getTextureManager(), 256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// Each image gets its own atlas and is placed at 0,0, so each atlas must be at least as
		// large as the image it holds.
		mNewGame = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mStartButton, this, "gfx/new_game.png", 0, 0);
		
		mExit = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mExitButton, this, "gfx/exit.png", 0, 0);
		
		mHelp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mHelpButton, this, "gfx/help.png", 0, 0);
		/** BACKGROUND **/
		
		mBackground = new BitmapTextureAtlas(getTextureManager(), 2000, 2000,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBackground, this, "gfx/ruota.png", 0, 0);
		
		mRuota2Texture = new BitmapTextureAtlas(getTextureManager(), 1260,
				1260, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mRuota2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mRuota2Texture, this, "gfx/ruota2.png", 0, 0);
		
		mRuota3Texture = new BitmapTextureAtlas(getTextureManager(), 812, 812,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mRuota3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mRuota3Texture, this, "gfx/ruota3.png", 0, 0);
		
		mRuota4Texture = new BitmapTextureAtlas(getTextureManager(), 520, 520,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mRuota4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mRuota4Texture, this, "gfx/ruota4.png", 0, 0);
		
		mLogo = new BitmapTextureAtlas(getTextureManager(), 1076, 186,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLogoBomber = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mLogo, this, "gfx/logo.png", 0, 0);

		/** PLAYER **/
		playerTexture = new BitmapTextureAtlas(getTextureManager(), 128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Splits the player sheet into 2 columns by 4 rows, giving tiles indexed 0-7 row by row;
		// the path listener uses tiles 4-5 and 6-7.
		playerTileset = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(playerTexture, this,
						"gfx/player_tileset_test.png", 0, 0, 2, 4);
		/** LOAD TEXTURES **/
		mRuota2Texture.load();
		// Creating a region only describes it; load() queues its atlas for upload to the GPU, so
		// every atlas above must be loaded before the scene draws.
		mRuota3Texture.load();
		mRuota4Texture.load();
		playerTexture.load();
		mStartButton.load();
		mExitButton.load();
		mHelpButton.load();
		mBackground.load();
		mLogo.load();
		// If the asset cannot be read, the error is logged through Debug.e and the menu still
		// loads with buttons left unassigned.
		try {
			buttons = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "sounds/button.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	@Override
	public Scene onCreateScene() {
		Scene scene = new Scene(1);
		
		// Each wheel is centred horizontally: for a region 520 wide, x is 640 - 260 = 380. The y
		// offsets step down (-460, -200, 0, 150) as the wheels shrink.
		final Sprite bg = new Sprite(CAMERA_WIDTH / 2 - mBack.getWidth()
				/ 2, -460, mBack, this.getVertexBufferObjectManager());
		final Sprite ruota2 = new Sprite(CAMERA_WIDTH / 2 - mRuota2.getWidth()
				/ 2, -200, mRuota2, this.getVertexBufferObjectManager());
		final Sprite ruota3 = new Sprite(CAMERA_WIDTH / 2 - mRuota3.getWidth()
				/ 2, 0, mRuota3, this.getVertexBufferObjectManager());
		final Sprite ruota4 = new Sprite(CAMERA_WIDTH / 2 - mRuota4.getWidth()
				/ 2, 150, mRuota4, this.getVertexBufferObjectManager());

		// The wheels alternate direction and turn faster as they get smaller: one full turn takes
		// 50, 40, 30 and 20 seconds from bg to ruota4, looping without end.
		final LoopEntityModifier bgModifier = new LoopEntityModifier(
				new RotationModifier(50, 0, 360));
		bg.registerEntityModifier(bgModifier);

		final LoopEntityModifier ruota2Modifier = new LoopEntityModifier(
				new RotationModifier(40, 0, -360));
		ruota2.registerEntityModifier(ruota2Modifier);

		final LoopEntityModifier ruota3Modifier = new LoopEntityModifier(
				new RotationModifier(30, 0, 360));
		ruota3.registerEntityModifier(ruota3Modifier);

		final LoopEntityModifier ruota4Modifier = new LoopEntityModifier(
				new RotationModifier(20, 0, -360));
		ruota4.registerEntityModifier(ruota4Modifier);

		final Sprite logo = new Sprite(CAMERA_WIDTH / 2 - mLogoBomber.getWidth()
				/ 2, 10, mLogoBomber, this.getVertexBufferObjectManager());

		// Shrinks to 80% over one second and grows back over the next, a two-second pulse repeated
		// forever; newGame uses the same pulse.
		final LoopEntityModifier logoModifier = new LoopEntityModifier(
				(new SequenceEntityModifier(new ScaleModifier(1, 1, 0.8f), new ScaleModifier(1, 0.8f, 1))));
		logo.registerEntityModifier(logoModifier);
		
		
		// Acts on release only, and sets no scale on press because the looping pulse modifier
		// already drives this sprite's scale.
		final Sprite newGame = new Sprite(CAMERA_WIDTH / 2 - mNewGame.getWidth()
				/ 2, 257, mNewGame, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_UP:
					buttons.play();
					final Intent startNew = new Intent(AndMain.this,
							LevelSelect.class);
					// Request code 0 is used for both LevelSelect and Help;
					// overridePendingTransition has to follow the start call to replace the
					// default activity animation with a fade.
					AndMain.this.startActivityForResult(startNew, 0);
					overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out);
					break;
				case TouchEvent.ACTION_MOVE:
					break;
				}
				return false;
			}
		};
		final LoopEntityModifier newGameModifier = new LoopEntityModifier(
				(new SequenceEntityModifier(new ScaleModifier(1, 1, 0.8f), new ScaleModifier(1, 0.8f, 1)
				)));
		newGame.registerEntityModifier(newGameModifier);
		
		// A press plays the click and enlarges the button to 110%. A release restores the scale
		// and finish() closes this activity, while a move restores the scale without closing.
		final Sprite exit = new Sprite(50, 530, mExit,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					buttons.play();
					this.setScale(1.1f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					finish();
					break;
				case TouchEvent.ACTION_MOVE:
					this.setScale(1.0f);
				}
				// Returning false leaves the touch event unconsumed.
				return false;
			}

		};

		// Sits at x = 1280 - 178 = 1102 and behaves like exit, except that a release opens Help
		// with a fade instead of finishing.
		final Sprite help = new Sprite(CAMERA_WIDTH - 178, 530, mHelp,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					buttons.play();
					this.setScale(1.1f);
					break;
				case TouchEvent.ACTION_UP:
					this.setScale(1.0f);
					final Intent startNew = new Intent(AndMain.this,
							Help.class);
					AndMain.this.startActivityForResult(startNew, 0);
					overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out);
					break;
				case TouchEvent.ACTION_MOVE:
					this.setScale(1.0f);
				}
				return false;
			}

		};

		final AnimatedSprite player = new AnimatedSprite(0, 0, playerTileset,this.getVertexBufferObjectManager());

		// Three points on the vertical middle (y = 360): start off-screen left at -300, walk right
		// to 1300, then walk back to -40, which gives two segments.
		PathModifier.Path path = new PathModifier.Path(3).to(-300, CAMERA_HEIGHT/2).to(1300, CAMERA_HEIGHT/2).to(-40, CAMERA_HEIGHT/2);
				
		// The whole round trip takes 20 seconds and then loops; only the start and waypoint-start
		// callbacks change the animation.
		player.registerEntityModifier(new LoopEntityModifier(	
				  new PathModifier(20, path, null,
				  new PathModifier.IPathModifierListener() {
				  @Override
				  public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
				    // Shows tiles 6-7 at 100 ms per frame and resets dir to 2 when the path
				    // starts, so the toggle below begins from a known state.
				    player.animate(new long[]{100, 100}, 6, 7, true); 
					dir=2;
				  }

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {
					
				}


				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {
					// Runs at the start of each segment and flips dir: segment 0 finds dir 2,
					// shows tiles 6-7 and sets 4; segment 1 then finds 4, shows tiles 4-5 for the
					// walk back and sets 2.
					if (dir==2){
			    		player.animate(new long[]{150, 150}, 6, 7, true);
						dir = 4;}
			    	else{
			    		player.animate(new long[]{150, 150}, 4, 5, true);
						dir = 2;
			    	}					
				}
				
		        @Override
		        public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
		  
		        }
		})));
		
		// Attach order is draw order: the wheels go first, then the logo and buttons, and the
		// player last so it walks over everything.
		scene.attachChild(bg);
		scene.attachChild(ruota2);
		scene.attachChild(ruota3);
		scene.attachChild(ruota4);
		scene.attachChild(logo);
		scene.attachChild(newGame);
		scene.attachChild(exit);
		scene.attachChild(help);
		scene.attachChild(player);
		// Without this registration, onAreaTouched is never called for these sprites.
		scene.registerTouchArea(newGame);
		scene.registerTouchArea(exit);
		scene.registerTouchArea(help);
		return scene;
	}
}
