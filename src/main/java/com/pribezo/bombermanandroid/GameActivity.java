/*
 * Runs one play session of a tile-based bomb game on AndEngine, from loading shared art through
 * level play to the win, pause and game-over menus. onCreateScene reads the "levelID" intent extra
 * and calls createLevel. createLevel resets the shared static state, fills Level's grid from the
 * TMX map, loads per-world textures, and builds the player, joystick, HUD and the per-frame
 * handler. Each frame that handler checks deaths and the countdown, then attaches and removes
 * entities so the scene matches Level's lists of bombs, explosions, monsters, upgrades, levers,
 * lava and destroyed tiles. Menu buttons are told apart only by item ID in onMenuItemClicked.
 * Several public static flags (shouldDrawExp, drawDestroyed, drawHud, portal, onThePortal) are
 * only read or cleared in this class.
 */
package com.pribezo.bombermanandroid;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;

import com.pribezo.bombermanandroid.level.Level;
import com.pribezo.bombermanandroid.level.Tile;
import com.pribezo.bombermanandroid.objects.Bomb;
import com.pribezo.bombermanandroid.objects.Destroyed;
import com.pribezo.bombermanandroid.objects.Explosion;
import com.pribezo.bombermanandroid.objects.Lava;
import com.pribezo.bombermanandroid.objects.Lever;
import com.pribezo.bombermanandroid.objects.Upgrade;

import java.io.IOException;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.entity.sprite.vbo.LowMemorySpriteVertexBufferObject;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.algorithm.path.ITiledMap;
import org.andengine.util.debug.Debug;

public class GameActivity extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{

	/**
	 * Virtual camera size in pixels. All HUD and menu positions are computed from these two
	 * values, and RatioResolutionPolicy scales this area to the screen while keeping its aspect
	 * ratio.
	 */
	private static int CAMERA_WIDTH = 1280;
	private static int CAMERA_HEIGHT = 720;
	private static final int FONT_SIZE = 36;
	private static final int MENU_FONT_SIZE = 36;
	private static final int LEVEL_FONT_SIZE = 80;
	private static final int GAMEOVER_FONT_SIZE = 76;
	private static final int TEMP_FONT_SIZE = 24;
	
	/**
	 * First layer of the loaded map. It is attached to the scene as the level background, and its
	 * width sets the camera's horizontal bound.
	 */
	public static TMXLayer tmxLayer = null;
	/**
	 * Row cursor used while the TMX listener records typed tiles into Level's grid. It is reset to
	 * 0 before each map load.
	 */
	public static int x = 0;
	/**
	 * Column cursor for the same parse. It wraps from 14 back to 0 and advances x, so each grid
	 * row holds 15 recorded tiles.
	 */
	public static int y = 0;
	/**
	 * Lives left in the current level. createLevel sets it to 3, and a death consumes one while it
	 * is above 0. Starting from 3, the fourth death opens game over.
	 */
	public static int LIFE = 3;
	/**
	 * Set by updatePlayerStatus when an explosion or monster touches the player outside the
	 * respawn grace time. The frame handler reads it and clears it after a respawn.
	 */
	public static boolean died = false;
	/**
	 * Highest level number. createLevel closes the activity when asked for a level above it, and
	 * winScene offers NEXT only while LEVEL is within it.
	 */
	public static int LAST_LEVEL = 40;
	/**
	 * While true, each frame runs drawExplosions. This class never clears it.
	 */
	public static boolean shouldDrawExp = false;
	public static boolean allDestroyed = false;
	/**
	 * Once true, the next frame swaps the closed portal sprite for the animated open one.
	 * portalDrawed keeps the swap to a single time per level.
	 */
	public static boolean portal = false;
	/**
	 * While true, each frame calls endLevel. createLevel resets it to false.
	 */
	public static boolean onThePortal = false;
	/**
	 * Cleared by drawDestroyed() after it re-attaches every destroyed tile.
	 */
	public static boolean drawDestroyed = false;
	/**
	 * When true, updatePlayerStatus rebuilds the joystick and bomb HUD once and then clears it.
	 */
	public static boolean drawHud = false;
	/**
	 * Current level number. It comes from the intent extra, NEXT increments it, and it chooses the
	 * world art in ranges of ten: 1-10, 11-20, 21-30 and 31-40.
	 */
	public static int LEVEL = 1;
	/**
	 * Score for the current level. It is reset to 0 per level and gains MONSTER_REWARD per monster
	 * killed. endLevel adds TIMER*10 and LIFE*50, so 45 s left with 2 lives adds 450 + 100.
	 */
	public static int POINTS = 0;
	public static int DESTROY_REWARD = 100;
	public static int MONSTER_REWARD = 300;
	public static int BOMB_LENGTH = 1;
	/**
	 * Seconds left in the level. It is set to 120 by createLevel and lowered once per second by a
	 * repeating timer; at 0 or below the frame handler shows game over.
	 */
	public static int TIMER = 0;
	public static boolean teleHUD = false;
	public static boolean shouldRedrawUpgrades = true;
	
	//Dati levello
	public static ITiledMap<TMXLayer> tmap;
	public static Level level;
	public static Scene scene;
	/**
	 * bombVertex, objectVertex and teleVertex are all assigned the engine's one
	 * VertexBufferObjectManager in onCreateScene. They are static so static code such as
	 * createTeleHUD can build sprites without an activity reference.
	 */
	public static VertexBufferObjectManager bombVertex; 
	public static VertexBufferObjectManager teleVertex; 
	public static VertexBufferObjectManager objectVertex; 
	/**
	 * Low-memory sprite vertex buffers of 20 floats with STATIC draw type, created in
	 * onCreateScene for shared use by sprites outside this class.
	 */
	public static ISpriteVertexBufferObject leverVertex;
	public static TMXTiledMap mTMXTiledMap;
	private BoundCamera mCamera;
	/**
	 * Lava region drawn into destroyedTileTexture at x=64. It is created only for levels 21-30.
	 */
	public static ITextureRegion lavaTile;
	/**
	 * Rubble image for a destroyed block. Its art follows the world range, and it is rebuilt by
	 * loadDestroyedTexture on every level start.
	 */
	public static ITextureRegion destroyedTile;
	/**
	 * Static so the static createTeleHUD can reuse the same button image for the remote-detonate
	 * button.
	 */
	private static ITextureRegion bombButton;
	/**
	 * HUD currently set on the camera. createBombButton replaces it with a new one on every
	 * rebuild, which also drops any button createTeleHUD added.
	 */
	private static HUD mHud;
	private EngineOptions mEngineOptions;
	public static ISpriteVertexBufferObject lavaVertex;
	//Dati player
	public static Player playert;
	/**
	 * True while any menu is shown or the game is ending. It blocks bomb placement, and it decides
	 * whether the back and menu keys open the pause menu or resume.
	 */
	private static boolean paused = false;
	
	//Animazioni
	public static TiledTextureRegion explosion; 

    /**
     * Another 20-float low-memory sprite buffer, built in onCreateScene and exposed statically.
     */
    public static ISpriteVertexBufferObject sharedVertex;
	
	//Dati joller
	private DigitalOnScreenControl mDigitalControl;
	/**
	 * Joystick atlas: the base image sits at (0,0) and the knob at (256,0).
	 */
	private BitmapTextureAtlas digitalControl;
	private ITextureRegion digitalControlBase;
	private ITextureRegion digitalControlCirc;
	
	private BitmapTextureAtlas pauseButtonTexture;
	private ITextureRegion pauseButton;
	private BitmapTextureAtlas bombButtonTexture;
	private BitmapTextureAtlas statsTexture;
	
	//Bombsz
	private BitmapTextureAtlas bombTexture;
	/**
	 * Which of these three regions is placed is chosen by playert.CURRENT_BOMB: 1 gives bomb, 3
	 * gives bombte, and any other value gives redBomb.
	 */
	private TiledTextureRegion bomb;
	private TiledTextureRegion redBomb;
	private TiledTextureRegion bombte;
	public static TiledTextureRegion bombteUpgrade;
	
	//Upgrade
	private BitmapTextureAtlas upgradeTexture;
	public static TiledTextureRegion extUpgrade;
	public static TiledTextureRegion redBombUpgrade;
	public static TiledTextureRegion incUpgrade;
	public static TiledTextureRegion wingUpgrade;
	
	//Nemici
	private BitmapTextureAtlas monsterTexture;
	public static TiledTextureRegion troll;
	public static TiledTextureRegion robot;
	public static TiledTextureRegion blaze;
	public static TiledTextureRegion hurk;
	public static TiledTextureRegion flameD;
	public static TiledTextureRegion drake;
	public static TiledTextureRegion traspm;
	public static TiledTextureRegion subWar;
	public static TiledTextureRegion subSnake;
	public static TiledTextureRegion subMouse;
	
	//Menu
	private ITextureRegion winLogo;
	private ITextureRegion pauseLogo;
	private ITextureRegion overLogo;
	private ITextureRegion btnBack;
	private BitmapTextureAtlas menuLogo;
	private BitmapTextureAtlas button;
	/**
	 * Blink timer started on respawn. It is kept in a field so its own callback can unregister it
	 * after 3 s.
	 */
	private TimerHandler upd;
	
	//Portali
	private BitmapTextureAtlas portalTexture;
	private TiledTextureRegion portalClosed;
	private TiledTextureRegion portalOpened;
	/**
	 * Closed-portal sprite at the portal tile's position. It is detached when the portal opens.
	 */
	private AnimatedSprite portalClose;
	/**
	 * Pixel position of the tile typed "4": column times Tile.TILE_WIDTH for X, row times
	 * Tile.TILE_HEIGHT for Y.
	 */
	public int portalX;
	public int portalY;
	
	//Text e varie
	private BitmapTextureAtlas destroyedTileTexture;
	/**
	 * timerText, pointsText and lifesText are replaced with new Text objects on every frame by
	 * drawPoints.
	 */
	private Text timerText;
	
	//Lever
	private BitmapTextureAtlas leverOnTexture;
	public static ITextureRegion leverOn;
	private ITextureRegion heart;
	
	//Fonts
	private Text pointsText;
	private Text lifesText;
	private Font mPlokFont;
	private Font mGameOverPlokFont;
	private Font mPointsPlokFont;
	private Font mTempPointsPlokFont;
    private Font mWinPlokFont;
    private Font mRetryPlokFont;
    private Font mLevelPlokFont;
	private Font mMenuPlokFont;
	private Sound boom;
	private Sound buttons;
	/**
	 * Alpha toggle for the respawn blink: true means the next tick dims the player to 0.2, false
	 * means it restores the player to 1.
	 */
	public boolean blink;
	/**
	 * Collisions only kill once System.currentTimeMillis() is past this value. A respawn sets it
	 * 3000 ms ahead.
	 */
	public long spawnTime = 0;
	/**
	 * Per-level score store. createLevel makes sure a row exists for the level, and endLevel
	 * updates the best score and adds a row for the next level.
	 */
	private Database db;
	/**
	 * Guards the closed-to-open portal swap so it happens once per level. createLevel resets it.
	 */
	private boolean portalDrawed = false;
	/**
	 * Last pause menu built. onKeyDown compares the current child scene with it, so the keys
	 * resume only from pause and not from the win or game-over menus.
	 */
	private MenuScene pauseMenu;
	
	
	/**
	 * Fixed landscape with a 1280x720 camera. Multi-touch lets the joystick and the bomb button be
	 * held at the same time, and the sound option must be on for SoundFactory to create the sounds
	 * loaded next.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
	    mEngineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	    mEngineOptions.getTouchOptions().setNeedsMultiTouch(true);
	    mEngineOptions.getAudioOptions().setNeedsSound(true);
		return mEngineOptions;
	}

	/**
	 * Loads every asset that does not depend on the level: sounds, joystick, buttons, bomb and
	 * explosion strips, menu logos, portal and heart art, and eight fonts. All atlases and fonts
	 * are loaded to the GPU at the end. A failing sound asset is only logged, and loading
	 * continues.
	 */
	@Override
	public void onCreateResources() {	
		try {
			boom = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sounds/boom.wav");
			buttons = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sounds/button.wav");
		} catch (IOException e) {
			Debug.e(e);
		}		
	    
	    //joystick
	    digitalControl = new BitmapTextureAtlas(this.getTextureManager(), 384, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);			
	    digitalControlBase = BitmapTextureAtlasTextureRegionFactory.createFromAsset(digitalControl, this, "gfx/digital_control.png", 0 , 0);
	    digitalControlCirc = BitmapTextureAtlasTextureRegionFactory.createFromAsset(digitalControl, this, "gfx/digital_control_circ.png", 256 , 0);
	    
	    pauseButtonTexture = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);			
	    pauseButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pauseButtonTexture, this, "gfx/pause.png", 0 , 0);
	    
	    bombButtonTexture = new BitmapTextureAtlas(this.getTextureManager(), 200, 200, TextureOptions.BILINEAR_PREMULTIPLYALPHA);			
	    bombButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bombButtonTexture, this, "gfx/bomb_btn.png", 0 , 0);
	    
	    //BOMB
	    bombTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 192, TextureOptions.BILINEAR_PREMULTIPLYALPHA);			
	    bomb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bombTexture, this, "gfx/bomb.png", 0, 0, 2, 1);    
	    redBomb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bombTexture, this, "gfx/redBomb.png", 0, 64, 2, 1);
	    bombte = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bombTexture, this, "gfx/teleBomb.png", 0, 128, 2, 1);
	    
	    // 3x3 frame grid. Levels 31-40 later overwrite the same position with their own explosion
	    // image.
	    explosionTexture = new BitmapTextureAtlas(this.getTextureManager(), 192, 192, TextureOptions.BILINEAR_PREMULTIPLYALPHA);			
	    explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(explosionTexture, this, "gfx/explosionTileset.png", 0, 0, 3, 3);    
	    
	    button = new BitmapTextureAtlas(this.getTextureManager(), 350, 93, TextureOptions.BILINEAR_PREMULTIPLYALPHA);			
		btnBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(button, this, "gfx/btnBack.png", 0 , 0);
		
		menuLogo = new BitmapTextureAtlas(this.getTextureManager(), 400, 300, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pauseLogo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuLogo, this, "gfx/pauseLogo.png", 0 , 0);
		winLogo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuLogo, this, "gfx/winLogo.png", 0 , 100);
		overLogo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuLogo, this, "gfx/overLogo.png", 0 , 200);
		
		portalTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 192, TextureOptions.BILINEAR_PREMULTIPLYALPHA);			
	    portalClosed = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(portalTexture, this, "gfx/portal_closed.png", 0, 0, 2, 1);    
	    // The open portal is a 2x2 grid (four frames), while the closed one is a 2x1 strip (two
	    // frames).
	    portalOpened = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(portalTexture, this, "gfx/portal_opened.png", 0, 64, 2, 2);    

	    statsTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    heart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(statsTexture, this, "gfx/heart.png", 0, 0);
	    
	    /*** FONTS ***/
	    ITexture plokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);    
	    ITexture retryplokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR); 
	    ITexture winplokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
	    ITexture pointsplokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR); 
	    ITexture levelplokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 500, 256, TextureOptions.BILINEAR); 
	    ITexture menuplokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 500, 256, TextureOptions.BILINEAR); 
	    ITexture temppointsplokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);

	    // Makes the "locust.ttf" names below resolve inside the assets' font/ folder.
	    FontFactory.setAssetBasePath("font/");
	    mPlokFont = FontFactory.createFromAsset(getFontManager(), plokFontTexture, getAssets(), "locust.ttf", FONT_SIZE, true, Color.WHITE);
	    mMenuPlokFont = FontFactory.createFromAsset(getFontManager(), menuplokFontTexture, getAssets(), "locust.ttf", MENU_FONT_SIZE, true, Color.WHITE);
	    mGameOverPlokFont = FontFactory.createFromAsset(getFontManager(), plokFontTexture, getAssets(), "locust.ttf", GAMEOVER_FONT_SIZE, true, Color.WHITE);
	    mWinPlokFont = FontFactory.createFromAsset(getFontManager(), winplokFontTexture, getAssets(), "locust.ttf", FONT_SIZE, true, Color.WHITE);
	    mRetryPlokFont = FontFactory.createFromAsset(getFontManager(), retryplokFontTexture, getAssets(), "locust.ttf", FONT_SIZE, true, Color.WHITE);
	    mPointsPlokFont = FontFactory.createFromAsset(getFontManager(), pointsplokFontTexture, getAssets(), "locust.ttf", FONT_SIZE, true, Color.WHITE);
	    mLevelPlokFont = FontFactory.createFromAsset(getFontManager(), levelplokFontTexture, getAssets(), "locust.ttf", LEVEL_FONT_SIZE, true, Color.WHITE);
	    mTempPointsPlokFont = FontFactory.createFromAsset(getFontManager(), temppointsplokFontTexture, getAssets(), "locust.ttf", TEMP_FONT_SIZE, true, Color.WHITE);
	    
	    // Atlases and fonts must be loaded to the GPU before any sprite or Text using them is
	    // drawn.
	    button.load();
	    digitalControl.load();
	    pauseButtonTexture.load();
	    menuLogo.load();
	    bombButtonTexture.load();
	    bombTexture.load();
	    explosionTexture.load();
	    portalTexture.load();
	    statsTexture.load();
	    mLevelPlokFont.load();
	    mPointsPlokFont.load();
	    mRetryPlokFont.load();
	    mWinPlokFont.load();
	    mGameOverPlokFont.load();
	    mPlokFont.load();
	    mTempPointsPlokFont.load();
	    mMenuPlokFont.load();
	}

	/**
	 * Builds the root scene and the shared vertex buffers, opens the database, and builds the
	 * requested level. The database must exist before createLevel, because createLevel checks and
	 * adds the level's score row.
	 */
	@Override
	public Scene onCreateScene() {
		// Logs the frame rate periodically for the whole session.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
	    scene = new Scene(1);
	    db = new Database(getApplicationContext());
	    
	    leverVertex = new LowMemorySpriteVertexBufferObject(this.getVertexBufferObjectManager(), 20, DrawType.STATIC, true, Sprite.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT);
	    sharedVertex = new LowMemorySpriteVertexBufferObject(this.getVertexBufferObjectManager(), 20, DrawType.STATIC, true, Sprite.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT);
	    lavaVertex = new LowMemorySpriteVertexBufferObject(this.getVertexBufferObjectManager(), 20, DrawType.STATIC, true, Sprite.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT);
	    bombVertex = this.getVertexBufferObjectManager();
	    objectVertex = this.getVertexBufferObjectManager();
	    teleVertex = this.getVertexBufferObjectManager();

	    // Level number chosen by the calling screen. It must be present in the intent extras.
	    LEVEL = getIntent().getExtras().getInt("levelID");
	    
	    createLevel(LEVEL);    
	                 
	    // Camera bounds span the map layer's width and a fixed 832 px height. The chasing camera
	    // stops scrolling at the map edges.
	    this.mCamera.setBounds(0, 0, tmxLayer.getWidth(), 832);
	    this.mCamera.setBoundsEnabled(true);
	    
	    // The database is closed once the first level is set up.
	    db.close();
	    
	    // A touch area that receives ACTION_DOWN keeps receiving that pointer's move and up events
	    // even after the finger leaves it. This lets the buttons reset their scale on release.
	    scene.setTouchAreaBindingOnActionDownEnabled(true);
	  
	    return scene;
	}
	
	/**
	 * Per-level art swap. Lever art exists only for worlds 1-10 and 31-40, and those later worlds
	 * also redraw the bomb and explosion regions into the existing atlases at the same positions.
	 * The upgrade atlas is rebuilt for every level.
	 */
	private void loadLevelTextures(int lev)
	{
	     // Each level start makes new atlases, so the previous level's are unloaded first.
	     if(leverOnTexture != null) leverOnTexture.unload();
	     if(upgradeTexture != null) upgradeTexture.unload();
	     if(lev > 0 && lev <= 10)
	    {
	    leverOnTexture = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);			 
	    leverOn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(leverOnTexture, this, "gfx/leverOn.png", 0 , 0);
	    leverOnTexture.load();
	    }
	    else if(lev > 30 && lev <= 40)
	    {
	    leverOnTexture = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);			 
	    leverOn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(leverOnTexture, this, "gfx/leverSubOn.png", 0 , 0);
	    leverOnTexture.load();
	    }
	    // For levels 31-40 the regular bomb and the explosion are re-created from the sub images
	    // at offset (0,0), which replaces what the shared atlases show.
	    if(lev > 30 && lev <= 40)
	    {
	    	bomb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bombTexture, this, "gfx/subBomb.png", 0, 0, 2, 1);    
	    	explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(explosionTexture, this, "gfx/subExplosionTileset.png", 0, 0, 3, 3);    
	    }
	    
		upgradeTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 320, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		extUpgrade  = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTexture, this, "gfx/extUpgrade.png", 0, 64, 2, 1);    
		redBombUpgrade = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTexture, this, "gfx/redBombUpgrade.png", 0, 0, 2, 1);        		
		incUpgrade = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTexture, this, "gfx/incUpgrade.png", 0, 128, 2, 1);        		
		bombteUpgrade = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTexture, this, "gfx/bombteUpgrade.png", 0, 192, 2, 1);
		wingUpgrade = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTexture, this, "gfx/wingUpgrade.png", 0, 256, 2, 1);
		upgradeTexture.load();
	}
	
	/**
	 * Unloads the previous player atlas and builds a 2x4 (eight-frame) player tileset. Levels
	 * 31-40 use the sub art and all others the standard art.
	 */
	private void loadPlayerTexture(int lev)
	{
		if(playerTexture != null) playerTexture.unload();
		playerTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		if(lev > 30 && lev < 41)
		playerTileset = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerTexture, this, "gfx/player_tileset_sub.png", 0, 0, 2, 4);
		else
		playerTileset = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerTexture, this, "gfx/player_tileset_test.png", 0, 0, 2, 4);
		playerTexture.load();		
	}
	
	/**
	 * Unloads the previous rubble atlas and rebuilds it with the rubble image for the world range
	 * at x=0. Any level at or below 10 gets the first world's image. createLevel later adds the
	 * lava region at x=64 for levels 21-30.
	 */
	private void loadDestroyedTexture(int lev)
	{
		if(destroyedTileTexture != null) destroyedTileTexture.unload();
				destroyedTileTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		if(lev <= 10)
		destroyedTile = BitmapTextureAtlasTextureRegionFactory.createFromAsset(destroyedTileTexture, this, "gfx/destroyed_spacesec.png", 0 , 0);
		else if(lev > 10 && lev <= 20)
		destroyedTile = BitmapTextureAtlasTextureRegionFactory.createFromAsset(destroyedTileTexture, this, "gfx/destroyed_forest.png", 0 , 0);
		else if(lev > 20 && lev <= 30)
		destroyedTile = BitmapTextureAtlasTextureRegionFactory.createFromAsset(destroyedTileTexture, this, "gfx/destroyed_hell.png", 0 , 0);
		else if(lev > 30 && lev <= 40)	
		destroyedTile = BitmapTextureAtlasTextureRegionFactory.createFromAsset(destroyedTileTexture, this, "gfx/destroyed_sub.png", 0 , 0);
		destroyedTileTexture.load();
	}
	
	/**
	 * Unloads the old monster atlas and loads only the tilesets of the level's world into a fresh
	 * 384x512 atlas. Each world range uses two to four of the four quadrants.
	 */
	private void loadMonsterTextures(int lev)
	{
		if(monsterTexture != null) monsterTexture.unload();
		monsterTexture = new BitmapTextureAtlas(this.getTextureManager(), 384, 512, TextureOptions.BILINEAR);			
	    
		if(lev > 0 && lev <= 10)
	    {
	    troll = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/troll.png", 0, 0, 3, 4);    
	    robot = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/robot.png", 192, 0, 3, 4);    
	    }
		else if(lev > 10 && lev <= 20)
	    {
	    troll = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/troll.png", 0, 0, 3, 4);    
	    drake = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/drake.png", 192, 0, 3, 4);    
	    traspm = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/traspm.png", 0, 256, 3, 4);    
	    }
	    else if(lev > 20 && lev <= 30)
	    {
	    blaze = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/blaze.png", 0, 0, 3, 4);    
	    hurk = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/hurk.png", 192, 0, 3, 4);    
	    flameD = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/flameDrake.png", 0, 256, 3, 4);    
	    drake = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/drake.png", 192, 256, 3, 4);    
	    }
	    else if(lev > 30 && lev <= 40)
	    {
	    subMouse = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/subMouse.png", 0, 0, 3, 4);    
	    subWar  = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/subWar.png", 192, 0, 3, 4);    
	    subSnake = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterTexture, this, "gfx/subSnake.png", 0, 256, 3, 4);    
	    }

	    monsterTexture.load();
	}
	
    /**
     * Places the joystick 20 px from the left and bottom edges and forwards its X/Y output to
     * playert.move every 0.1 s. It is installed as the scene's child scene, and opening any menu
     * with setChildScene replaces it, so every path that closes a menu calls this again.
     */
    private void createController() {
        
	    //Creo il joystick
	    mDigitalControl = new DigitalOnScreenControl(20, CAMERA_HEIGHT - this.digitalControlBase.getHeight() - 20, mCamera, digitalControlBase, digitalControlCirc, 0.1f, this.getVertexBufferObjectManager(), new BaseOnScreenControl.IOnScreenControlListener() {
	           
	            @Override
	            public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
	            	playert.move(pValueX, pValueY);
	            }
	    });

	    this.mDigitalControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	    this.mDigitalControl.getControlBase().setAlpha(0.2f);
	    // The base scales by 1.6 from a point on its left edge, so it grows right and up rather
	    // than around its middle.
	    this.mDigitalControl.getControlBase().setScaleCenter(0, 128);
	    this.mDigitalControl.getControlBase().setScale(1.6f);
	    this.mDigitalControl.getControlKnob().setScale(1.6f);
	    this.mDigitalControl.getControlKnob().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	    this.mDigitalControl.getControlKnob().setAlpha(0.2f);
	    // The knob position is recomputed after scaling so it sits at the centre of the enlarged
	    // base.
	    this.mDigitalControl.refreshControlKnobPosition();
		scene.setChildScene(mDigitalControl);
    }
    
    /**
     * Replaces the camera HUD with a fresh one holding the bomb button, pause button, bottom info
     * band, heart icon and level label. Callers run it again after menus, deaths and bomb-type
     * changes, because removeHUD empties the HUD.
     */
    private void createBombButton() {
    	mHud = new HUD();
	    
    	Sprite bombaa = new Sprite(CAMERA_WIDTH - 220, CAMERA_HEIGHT - 220, bombButton, this.getVertexBufferObjectManager()) {
    		
    		@Override
    	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pX, final float pY) {   		    	
    	    	 switch(pSceneTouchEvent.getAction()){
    	    	
    	    	   	 case TouchEvent.ACTION_DOWN:
    	    	   	 
    	    	   	 // A bomb is placed only if the game is not paused, fewer bombs are out than
    	    	   	 // playert.max_bombs, and at least 150 ms have passed since last_bomb. With
    	    	   	 // last_bomb at t=1000, a press at 1100 fails (1000 < 950 is false) and a
    	    	   	 // press at 1200 passes.
    	    	   	 if(!paused && level.bombs.size() < playert.max_bombs && playert.last_bomb < System.currentTimeMillis() - 150)
    	    	   	 {   
    	    	   		if(playert.CURRENT_BOMB == 1)
    	    	   		{
    	    	        level.placeBomb(bomb);	 
    	    	   		} 
    	    	   		else if(playert.CURRENT_BOMB == 3)
    	    	   		{
        	    	    level.placeBomb(bombte);	 
    	    	   		}
    	    	   		else
    	    	   	    {
            	    	level.placeBomb(redBomb);	    	   			
    	    	   	    }
    	    	   	 }
    	    	   	 
    	    		    	
    	    	   	 // The press scale is applied even when no bomb is placed. Returning false
    	    	   	 // leaves the touch unconsumed.
    	    	   	 setScale(1.1f);
    	    	     break;
    	    	 
    	    	     case TouchEvent.ACTION_UP:
    	    	     setScale(1.0f);
    	    	     break;
    	    	 
    	    	    }
    	    	         
    	    	 return false;
    	    	 }};
    	
    	bombaa.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    	bombaa.setAlpha(0.5f);
    	mHud.registerTouchArea(bombaa);
    	mHud.attachChild(bombaa);
    	
        //Creo il pulsante di pausa
    	
    	Sprite pause = new Sprite(100, 25, pauseButton, this.getVertexBufferObjectManager()) {
    		
    		@Override
    	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pX, final float pY) {   		    	
    	    	 // Only the release opens the menu. Returning true consumes every event on the
    	    	 // button.
    	    	 switch(pSceneTouchEvent.getAction()){
    	    	 case TouchEvent.ACTION_DOWN:
    	    	   	 setScale(1.1f);  
     	    		 buttons.play();
    	    	     break;
    	    	 
    	    	 case TouchEvent.ACTION_MOVE:
    	    	   	 setScale(1.0f);  
    	    	   	 break;
    	    	 
    	    	     case TouchEvent.ACTION_UP:
    	    	   	 setScale(1.0f);  
    	    	   	 // The button is hidden and the HUD is emptied before the pause menu opens,
    	    	   	 // and paused is set so the bomb button and keys behave as paused.
    	    	   	 setVisible(false);
    	    	   	 removeHUD();
    	    	   	 paused = true;
     	    		 scene.setChildScene(pauseScene(), false, true, true);
    	    	     break;
    	    	 
    	    	    }
    	    	     return true; 
    	    	 }};
    	
    	 pause.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    	 pause.setAlpha(0.5f);
    	 
    	 mHud.registerTouchArea(pause);
    	 mHud.attachChild(pause);
    	
    	         //Rettangolo neo
    	         Rectangle backPoints = new Rectangle(0, CAMERA_HEIGHT -55, CAMERA_WIDTH, CAMERA_HEIGHT, this.getVertexBufferObjectManager());
    	         backPoints.setColor(0, 0, 0);
    	         backPoints.setAlpha(0.2f);
    	         mHud.attachChild(backPoints);
    	         
    	         //cuore
    	         Sprite heart = new Sprite(830, CAMERA_HEIGHT - 42, this.heart , this.getVertexBufferObjectManager());
    	    	 mHud.attachChild(heart);
    	         
    	         //LEVEL 
    	         Text levelo = new Text(300, CAMERA_HEIGHT - 45, mPlokFont, ("LEVEL " + LEVEL), this.getVertexBufferObjectManager());
    	         mHud.attachChild(levelo);
    	         
    	        //Collego la camera all'HUD
    	         mCamera.setHUD(mHud);
     
    }
    
    /**
     * Adds a second, 0.8-scaled button 200 px above the bomb button. On press it detonates every
     * bomb of type 3 through level.explode(index, 0) and flags each as exploded, so drawBombs and
     * updateBombs remove them later. A later createBombButton builds a new HUD without this
     * button.
     */
    public static void createTeleHUD()
    {
    	Sprite tele = new Sprite(CAMERA_WIDTH - 220, CAMERA_HEIGHT - 420, bombButton, teleVertex) {
    		
    		@Override
    	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pX, final float pY) {   		    	
    	    	 switch(pSceneTouchEvent.getAction()){
    	    	
    	    	   	 case TouchEvent.ACTION_DOWN:
    	    	   	 // The loop variable x hides the static x field inside this method.
    	    	   	 for(int x = 0; x < level.bombs.size(); x++)
    	    	   	 {
    	    	   		if(level.bombs.get(x).type == 3)
    	    	   		{
    	    	   	    level.explode(x, 0);
    	    	   	    level.bombs.get(x).exploded = true;
    	    	   		}
    	    	   	 }
    	    	     break;
    	    	 
    	    	 
    	    	     case TouchEvent.ACTION_UP:
    	    	     break;
    	    	 
    	    	    }
    	    	         
    	    	 return false;
    	    	 }};
    	    	 tele.setScale(0.8f);
    	    	 tele.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    	    	 tele.setAlpha(0.5f);
    	    	 mHud.registerTouchArea(tele);
    	    	 mHud.attachChild(tele); 
    }
    
    /**
     * Empties the camera's HUD on the update thread. Touch and key callbacks run outside it, and
     * changing the scene graph while the engine updates it could break iteration there.
     */
    private void removeHUD() 
    {
    	mEngine.runOnUpdateThread(new Runnable()  
    	  {  
    	    @Override  
    	    public void run() { 
    	    	mCamera.getHUD().detachChildren(); 
    	    } 
    	  });
    }
    
    /**
     * Creates the player at (0,0). The PhysicsHandler applies whatever velocity move() sets on
     * every update, and the camera follows the player. Z index 4 draws the player above bombs and
     * monsters (3), lava (2), upgrades (1) and rubble and levers (0).
     */
    private void createPlayer() {
    	//Creo il player    
    	playert = new Player(0, 0, playerTileset, this.getVertexBufferObjectManager());
    	PhysicsHandler pH = new PhysicsHandler(playert);
    	playert.registerUpdateHandler(pH); 
    	mCamera.setChaseEntity(playert);
    	playert.setZIndex(4);

    	scene.attachChild(playert);
    }
    
    /**
     * Finishes a won level: it pauses, adds the time and life bonus, and shows the win menu.
     * Example: 1200 points, 45 s left and 2 lives give 1200 + 450 + 100 = 1750.
     */
    private void endLevel()
    {
           removeHUD(); 
           paused = true;
           POINTS += TIMER * 10;
           POINTS += LIFE * 50;
           // The stored score is replaced only when the new total beats it. A row for the next
           // level is created with score 0 if none exists.
           if(db.Exists("" + LEVEL))
           {
        	   int score = db.getLevel(LEVEL, 3);
               if(POINTS > score) { db.updateLevel(LEVEL, POINTS); Log.v("DATABASE", "LIVELLO " + LEVEL + " AGGIORNATO A SCORE:" + POINTS); }
           }
           if(!db.Exists("" + (LEVEL + 1))){ db.addLevel(LEVEL + 1, 0); Log.v("DATABASE", "AGGIUNTO LIVELLO:" + (LEVEL + 1)); }
           scene.setChildScene(winScene(), false, true, true);
    }
    
	/**
	 * Registers the per-level frame loop. createLevel clears all update handlers just before
	 * calling it, so a level has only one such loop. While a menu is shown with modal update, the
	 * scene stops updating and this loop pauses.
	 */
	private void setUpdateHandler() { 
		scene.registerUpdateHandler(new IUpdateHandler() {
					@Override
					public void reset() { }

					@Override
					public void onUpdate(float arg0) {  
						
						if(died)
			            {
							// With lives left, a death swaps in a fresh player, gives 3 s of
							// invulnerability through spawnTime, drops one life, clears flight and
							// rebuilds the controls. Without lives it opens game over.
							if(LIFE > 0)
							{
							 scene.detachChild(playert);
							 createPlayer();
							 spawnTime = System.currentTimeMillis() + 3000;
                             LIFE--;
                             playert.FLY = false;
                             mHud.clearChildScene();
         		    		 createController();
         		    		 createBombButton();
							 blink = true;
							 final long start = System.currentTimeMillis();
							 
							 // Every 0.05 s the player's alpha alternates between 0.2 and 1. Once
							 // 3 s have passed since the death, the timer unregisters itself and
							 // leaves the player fully opaque.
							 upd = new TimerHandler(0.05f, true, new ITimerCallback()  
								  {
									@Override
									public void onTimePassed(TimerHandler pTimerHandler) {	
									     if(blink){playert.setAlpha(0.2f); blink = false;}
									else {playert.setAlpha(1); blink = true;}
									if(start < System.currentTimeMillis() - 3000) {
									scene.unregisterUpdateHandler(upd); playert.setAlpha(1);
									}
									} 
									  
								  });
								  
							 scene.registerUpdateHandler(upd);
							 
			                 died = false;
							}
							else
							{
							 removeHUD(); 
							 paused = true;
		    		         scene.setChildScene(gameOver(), false, true, true);
							}
			            }
						
						
						else if(TIMER <= 0)
						{
							 removeHUD(); 
							 paused = true;
			    		     scene.setChildScene(gameOver(), false, true, true);
						}


						
	    				// Collision checks come before drawing, so a kill in this frame is
	    				// resolved before the entities are synced with Level's lists.
	    				updatePlayerStatus();
	    				updateMonsterStatus();
	    				
		    			// Levers exist only in worlds 1-10 and 31-40. Lava updates and draws only
		    			// in 21-30.
		    			if(LEVEL <= 10 || (LEVEL > 30 && LEVEL <= 40)) { drawLever(); }
	    				if(LEVEL > 20 && LEVEL <= 30) { playert.updateLava(); drawLava(false); }
	    				drawUpgrades();
	    			    drawMonsters();
	    			    drawPoints();
	    			    level.moveMonsters();
	    			    updateBombs();
	    			 
						// The open portal sprite is not kept in a field. It is removed only by the
						// scene-wide detach in createLevel.
						if(portal && !portalDrawed)
						{
							scene.detachChild(portalClose);
							AnimatedSprite portalOpen = new AnimatedSprite(portalX, portalY, portalOpened, objectVertex);
				    		portalOpen.animate(100);
				    		scene.attachChild(portalOpen);
				    		Log.v("PORTALE", "PORTALE DISEGNATO IN X:" + portalX +"   Y:" + portalY);
				    		portalDrawed = true;
						}
						
						
						if(onThePortal)
						{
							endLevel();
						}						
						
						// A rubble refresh also attaches any lava not yet drawn.
						if(drawDestroyed) { drawDestroyed(); drawLava(true); }
						if(shouldDrawExp) { drawExplosions(); }
						// Re-sorts by z index so entities attached this frame are drawn at their
						// layer.
						scene.sortChildren();
	    			} 
				});}
	
	


	/**
	 * For each monster, checks every explosion's position with Collide. On a hit (result 1), the
	 * monster is detached and removed through the iterator, a score popup is shown and
	 * MONSTER_REWARD is added. The break stops checking further explosions against a monster
	 * already removed.
	 */
	private void updateMonsterStatus()
	{
		Iterator<Monster> monsters = level.enemies.iterator();
			while(monsters.hasNext())
			{  
				final Monster thisMon = monsters.next();
				for(int x = 0; x < level.explosions.size(); x++)
			    {
				if(thisMon.Collide((int)level.explosions.get(x).getX(), (int)level.explosions.get(x).getY()) == 1)  
				{   
					scene.detachChild(thisMon);
					monsters.remove();
					
					final Text points = new Text(0, 0, mTempPointsPlokFont, ("" + (MONSTER_REWARD)), objectVertex);
					points.setPosition(thisMon.getX(), thisMon.getY() + 10);
					// The popup grows from 1.0 to 1.7 and back over 0.2 s in total.
					points.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 1.0f, 1.7f), new ScaleModifier(0.1f, 1.7f, 1.0f)));
				    
					scene.attachChild(points);
					// Removes the score popup 0.7 s after it appears, and then this timer.
					scene.registerUpdateHandler(new TimerHandler(0.7f, true, new ITimerCallback()  
					  {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {	
						scene.detachChild(points);
						scene.unregisterUpdateHandler(pTimerHandler);
						}						  
					  }));
					
					POINTS += MONSTER_REWARD;
					break;
				}
			    }
			}
	}

	/**
	 * Marks the player dead if any explosion or monster collides with its integer top-left
	 * position after spawnTime. It also handles a pending HUD rebuild and the end of the
	 * remote-bomb period.
	 */
	private void updatePlayerStatus()
	{ 
		 //controlla l'esplosione
		 
		Iterator<Explosion> explosions = level.explosions.iterator();
		while(explosions.hasNext())
		{  
			Explosion thisExp = explosions.next();
			if(thisExp.Collide((int)playert.getX(), (int) playert.getY()) == 1 && (System.currentTimeMillis() > spawnTime))  { died = true; }
		}
		
		//controlla il nemico
		
		Iterator<Monster> monsters = level.enemies.iterator();
		while(monsters.hasNext())
		{  
			Monster thisMon = monsters.next();
			if(thisMon.Collide((int)playert.getX(), (int) playert.getY()) == 1 && (System.currentTimeMillis() > spawnTime))  { died = true; }
		}
		
		//metti il controller
		
		if(drawHud)
		{
			mHud.clearChildScene();
		    createController();
		    createBombButton();
			drawHud = false;
		}
		
		//toglie la bomba al telecomando
		
		if(playert.redEndTime < System.currentTimeMillis())
		 {
			if(playert.CURRENT_BOMB == 3)
			{
			mHud.clearChildScene();
    		createController();
    		createBombButton();
    		clearTeleBomb();
			}
    	    playert.CURRENT_BOMB = 1;    	    
    	 }
	}

	/**
	 * Detaches and removes every type 3 bomb through the iterator without exploding it.
	 */
	private void clearTeleBomb()
	{		  
		Iterator<Bomb> bombs = level.bombs.iterator();
		while(bombs.hasNext())
		{  
			Bomb thisBomb = bombs.next();
			if(thisBomb.type == 3)
			{
				scene.detachChild(thisBomb);
				bombs.remove();
			}
		}
	}
	
	/**
	 * Builds a level from scratch: it reloads art, resets the lives, points, portal and pause
	 * state, wipes the scene and its handlers, parses the TMX map into Level's grid, and then
	 * recreates the player, controls, frame loop and the one-second countdown. The menus call it
	 * for restart and next level, and it requires the database still in use.
	 */
	private void createLevel(int lev) 
	{   
		// After the last level the screen closes: the old level's frame loop stops and nothing
		// more is loaded.
		if(lev > LAST_LEVEL){finish(); scene.clearUpdateHandlers(); return;} 
		
		loadDestroyedTexture(LEVEL);
		loadPlayerTexture(LEVEL);
		level = new Level();
		LIFE = 3;
		portal = false;
		portalDrawed = false;
		paused = false;
		died = false;
		POINTS = 0;
		onThePortal = false;

		
		// Detaching all children and clearing all update handlers removes the previous level's
		// entities, frame loop, countdown and blink timers before new ones are added.
		scene.detachChildren();
		scene.clearUpdateHandlers();
		level.clearAll();
			if(lev > 20 && lev <= 30)
			{
				   lavaTile = BitmapTextureAtlasTextureRegionFactory.createFromAsset(destroyedTileTexture, this, "gfx/lavaTile.png", 64 , 0);
			}
		
		// Makes sure the level has a score row, at 0, so endLevel can compare against it.
		if(!db.Exists("" + LEVEL))
		{
			db.addLevel(LEVEL, 0);
			Log.v("DATABASE", "INIZIALIZZATO A SCORE 0 IL LIVELLO:" + LEVEL);
		}
				 
		x = 0; 
		y = 0;
		
		try 
		{
		    final TMXLoader tmxloader = new TMXLoader(getAssets(), mEngine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA, getVertexBufferObjectManager(), new TMXLoader.ITMXTilePropertiesListener() {
		    	@Override
                public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {

		    		
		    			// Each tile carrying a "type" property of 1 to 7 is stored at the (x, y)
		    			// cursor, which then moves one column, wrapping after column 14. Tiles
		    			// without one of these types do not move the cursor, so the grid counts
		    			// only typed tiles, in the order the loader reports them. Example: the
		    			// 16th typed tile lands at row 1, column 0.
		    			if(pTMXTileProperties.containsTMXProperty("type", "1"))
		    			{ 
		    				level.addToMap(x, y, 1);
		    				if(y == 14) {y = 0; x++;}
		    				else y++;
		    			}
		    			else if(pTMXTileProperties.containsTMXProperty("type", "2"))
		    			{
		    				level.addToMap(x, y, 2);
		    				if(y == 14) {y = 0; x++;}
		    				else y++;  
		    			}
		    			else if(pTMXTileProperties.containsTMXProperty("type", "3"))
		    			{
		    				level.addToMap(x, y, 3);
		    				if(y == 14) {y = 0; x++;}
		    				else y++;  
		    			}
		    			else if(pTMXTileProperties.containsTMXProperty("type", "4"))
		    			{
		    				level.addToMap(x, y, 4);
		    				// The portal's pixel position comes from the current cell: column y
		    				// times TILE_WIDTH across, row x times TILE_HEIGHT down.
		    				portalX = y * Tile.TILE_WIDTH; portalY = x * Tile.TILE_HEIGHT;
		    				if(y == 14) {y = 0; x++;}
		    				else y++;  
		    			}
		    			else if(pTMXTileProperties.containsTMXProperty("type", "5"))
		    			{
		    				level.addToMap(x, y, 5);

		    				if(y == 14) {y = 0; x++;}
		    				else y++;  
		    				
				    	}
		    			else if(pTMXTileProperties.containsTMXProperty("type", "6"))
		    			{
		    				level.addToMap(x, y, 6);

		    				if(y == 14) {y = 0; x++;}
		    				else y++;  
		    					
				    	}
		    			else if(pTMXTileProperties.containsTMXProperty("type", "7"))
		    			{
		    				level.addToMap(x, y, 7);

		    				if(y == 14) {y = 0; x++;}
		    				else y++;  
		    				
				    	}
		    		
		    	    }
		    }); 
		    
		    mTMXTiledMap = tmxloader.loadFromAsset("tmx/level" + lev + ".tmx");
		  
	        // A load failure is only logged, and tmxLayer keeps whatever it held before.
	        tmxLayer = mTMXTiledMap.getTMXLayers().get(0);
		} 
		catch (final TMXLoadException tmxle) 
		{
			Debug.e(tmxle);
		}
		
		// The new world's monster regions are in place before level.configure runs, and the
		// upgrade regions are rebuilt before assignUpgrades.
		loadMonsterTextures(lev);
		level.configure(lev);
		loadLevelTextures(lev);
		level.assignUpgrades();
		
	    // The closed portal is placed at the position found during parsing and shows each frame
	    // for 500 ms.
	    portalClose = new AnimatedSprite(portalX, portalY, portalClosed, this.getVertexBufferObjectManager());
	    portalClose.animate(500); 
	    
	    createPlayer();
		//Setto il bomber a 1 bomba
		playert.CURRENT_BOMB = 1;
		//Imposto il timer
		TIMER = 120;
		scene.attachChild(tmxLayer);
		createController();
		createBombButton();
		// Registered after clearUpdateHandlers, so only this level's loop and timers run.
		setUpdateHandler();
		
		// One-second repeating countdown that drives TIMER toward the game-over check.
		scene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback()  
		  {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {	
			TIMER--;
			}						  
		  }));
		
		scene.attachChild(portalClose);
		
        final Text levelText = new Text(0, 0, mLevelPlokFont, ("LEVEL " + LEVEL), this.getVertexBufferObjectManager());
	    // Centers the "LEVEL n" title on the 1280x720 camera. Z index 5 puts it above the player
	    // and every other entity.
	    levelText.setPosition(((CAMERA_WIDTH/2) - (levelText.getWidth() / 2)),  (CAMERA_HEIGHT/2) - (levelText.getHeight() / 2));
	    levelText.setZIndex(5);
	    
        scene.attachChild(levelText);
        
		// After 3 s the title is detached. This timer stays registered and fires again every 3 s.
		scene.registerUpdateHandler(new TimerHandler(3f, true, new ITimerCallback()  
		  {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {	
				scene.detachChild(levelText);
			}						  
		  }));
	}
	
	 /**
	  * Builds the pause menu with IDs 1 (RESUME), 5 (RESTART) and 2 (LEVELS). The logo also has ID
	  * 1, so tapping it resumes too. The labels are plain Text children drawn over identical
	  * button sprites, and the menu is stored in pauseMenu for onKeyDown.
	  */
	 private MenuScene pauseScene()
	  {
	    final MenuScene pauseGame = new MenuScene(mCamera);
	    final Rectangle coloredRect = new Rectangle(190, 70, 580, 600, this.getVertexBufferObjectManager());
	    coloredRect.setPosition((this.mCamera.getWidth() / 2) - (coloredRect.getWidth() / 2), 60);
	    coloredRect.setColor(0, 0, 0);
	    coloredRect.setAlpha(0.5f);
	    pauseGame.attachChild(coloredRect);
	    final SpriteMenuItem pauseLogo = new SpriteMenuItem(1, this.pauseLogo, this.getVertexBufferObjectManager());
	    pauseLogo.setPosition((mCamera.getWidth() / 2) - (pauseLogo.getWidth() / 2), 100);
	    pauseLogo.setScale(1.0f);
	    pauseGame.addMenuItem(pauseLogo);
	    final SpriteMenuItem butnBack = new SpriteMenuItem(1, this.btnBack, this.getVertexBufferObjectManager());
	    butnBack.setPosition((mCamera.getWidth() / 2) - (butnBack.getWidth() / 2), 270);
	    butnBack.setScale(1.0f);
	    pauseGame.addMenuItem(butnBack); 
	    final Text resume = new Text(0, 0, mMenuPlokFont, "RESUME", objectVertex);
	    resume.setPosition((this.mCamera.getWidth() / 2) - (resume.getWidth() / 2), 295);
    	pauseGame.attachChild(resume);
	    final SpriteMenuItem butnBack3 = new SpriteMenuItem(5, this.btnBack, this.getVertexBufferObjectManager());
	    butnBack3.setPosition((mCamera.getWidth() / 2) - (butnBack3.getWidth() / 2), 400);
	    pauseGame.addMenuItem(butnBack3); 
	    final Text restart = new Text(0, 0, mMenuPlokFont, "RESTART", objectVertex);
	    restart.setPosition((this.mCamera.getWidth() / 2) - (restart.getWidth() / 2), 425);
    	pauseGame.attachChild(restart);
	    final SpriteMenuItem butnBack2 = new SpriteMenuItem(2, this.btnBack, this.getVertexBufferObjectManager());
	    butnBack2.setPosition((mCamera.getWidth() / 2) - (butnBack2.getWidth() / 2), 530);
	    pauseGame.addMenuItem(butnBack2); 
	    final Text levels = new Text(0, 0, mMenuPlokFont, "LEVELS", objectVertex);
	    levels.setPosition((this.mCamera.getWidth() / 2) - (levels.getWidth() / 2), 555);
    	pauseGame.attachChild(levels);
	    pauseGame.setBackgroundEnabled(false);
	    pauseGame.setOnMenuItemClickListener(this);
	    pauseMenu = pauseGame;
	    return pauseGame;
	  }
	 
	  /**
	   * Game-over menu. The logo has ID 0, which onMenuItemClicked ignores, and the RETRY button
	   * has ID 5, which rebuilds the same level.
	   */
	  private MenuScene gameOver()
	  {
	    final MenuScene gameOver = new MenuScene(mCamera);
	    final Rectangle coloredRect = new Rectangle(190, 70, 580, 600, this.getVertexBufferObjectManager());
	    coloredRect.setPosition((this.mCamera.getWidth() / 2) - (coloredRect.getWidth() / 2), 60);
	    coloredRect.setColor(0, 0, 0);
	    coloredRect.setAlpha(0.5f);
	    gameOver.attachChild(coloredRect);
	    final SpriteMenuItem gameOve = new SpriteMenuItem(0, this.overLogo, this.getVertexBufferObjectManager());
	    gameOve.setPosition((mCamera.getWidth() / 2) - (gameOve.getWidth() / 2), 100);
	    gameOve.setScale(1.0f);
	    gameOver.addMenuItem(gameOve);
	    final SpriteMenuItem butnBack = new SpriteMenuItem(5, this.btnBack, this.getVertexBufferObjectManager());
	    butnBack.setPosition((mCamera.getWidth() / 2) - (butnBack.getWidth() / 2), 350);
	    butnBack.setScale(1.0f);
	    gameOver.addMenuItem(butnBack); 
	    final Text retry = new Text(0, 0, mRetryPlokFont, "RETRY", objectVertex);
	    retry.setPosition((this.mCamera.getWidth() / 2) - (retry.getWidth() / 2), 375);
    	gameOver.attachChild(retry);
	    gameOver.setBackgroundEnabled(false);
	    gameOver.setOnMenuItemClickListener(this);
	    return gameOver;
	  }
	  
	  /**
	   * Win menu with NEXT (ID 4) and MENU (ID 3). Points, lives and time left are shown after
	   * endLevel's bonus. A player sprite walks in from off the right edge at (1344, 610) to (608,
	   * 610) over 3 s, looping frames 4 and 5 at 100 ms each, and stops on frame 0.
	   */
	  private MenuScene winScene()
	  {
	    final MenuScene winGame = new MenuScene(mCamera);
	    final Rectangle coloredRect = new Rectangle(190,50, 580, 680, this.getVertexBufferObjectManager());
	    coloredRect.setPosition((this.mCamera.getWidth() / 2) - (coloredRect.getWidth() / 2), 30);
	    coloredRect.setColor(0, 0, 0);
	    coloredRect.setAlpha(0.5f);
	    winGame.attachChild(coloredRect);
	    final SpriteMenuItem winLogo = new SpriteMenuItem(0, this.winLogo, this.getVertexBufferObjectManager());
	    winLogo.setPosition((mCamera.getWidth() / 2) - (winLogo.getWidth() / 2), 60);
	    winLogo.setScale(1.0f);
	    winGame.addMenuItem(winLogo);
	    if(LEVEL <= LAST_LEVEL)
	    {
	    final SpriteMenuItem butnBack1 = new SpriteMenuItem(4, this.btnBack, this.getVertexBufferObjectManager());
	    butnBack1.setPosition((mCamera.getWidth() / 2) - (butnBack1.getWidth() / 2), 170);
	    winGame.addMenuItem(butnBack1); 
	    final Text next = new Text(0, 0, mWinPlokFont, "NEXT", objectVertex);
	    next.setPosition((this.mCamera.getWidth() / 2) - (next.getWidth() / 2), 195);
    	winGame.attachChild(next);
	    }
	    final Text points = new Text(0, 0, mPlokFont, ("Points: " + POINTS), objectVertex);
	    points.setPosition((this.mCamera.getWidth() / 2) - (points.getWidth() / 2), 400);
	    winGame.attachChild(points);
	    final Text lives = new Text(0, 0, mPlokFont, ("Lives: " + LIFE), objectVertex);
	    lives.setPosition((this.mCamera.getWidth() / 2) - (lives.getWidth() / 2), 470);
	    winGame.attachChild(lives);
	    final Text times = new Text(0, 0, mPlokFont, ("Time left: " + TIMER), objectVertex);
	    times.setPosition((this.mCamera.getWidth() / 2) - (times.getWidth() / 2), 540);
	    winGame.attachChild(times);
	    final SpriteMenuItem butnBack3 = new SpriteMenuItem(3, this.btnBack, this.getVertexBufferObjectManager());
	    butnBack3.setPosition((mCamera.getWidth() / 2) - (butnBack3.getWidth() / 2), 280);
	    winGame.addMenuItem(butnBack3); 
	    final Text mainmenu = new Text(0, 0, mMenuPlokFont, "MENU", this.getVertexBufferObjectManager());
	    mainmenu.setPosition((this.mCamera.getWidth() / 2) - (mainmenu.getWidth() / 2), 305);
    	winGame.attachChild(mainmenu);
       final AnimatedSprite player = new AnimatedSprite(0,0, playerTileset, this.getVertexBufferObjectManager());
       
       final PathModifier.Path path = new PathModifier.Path(2).to((CAMERA_WIDTH + 64), ((CAMERA_HEIGHT / 2) + 250)).to(((CAMERA_WIDTH / 2) - 32), ((CAMERA_HEIGHT / 2) + 250));
       
       player.registerEntityModifier(new PathModifier(3, path, null, new PathModifier.IPathModifierListener() {
           @Override
           public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {      
        	   player.animate(new long[]{100,100}, 4, 5, true);
           }
           
           @Override
           public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
               
           }
           
           @Override
           public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

           }

           @Override
           public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
        	    player.stopAnimation(0);
           }
       }));
       
         winGame.attachChild(player);
         winGame.setBackgroundEnabled(false);
	    winGame.setOnMenuItemClickListener(this);
	    return winGame;
	  }
	
	/**
	 * Dispatches on the menu item ID alone, so the IDs given in pauseScene, gameOver and winScene
	 * must stay in step with these cases. IDs without a case, such as the logos' 0, return false.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		 
		buttons.play();
		 int dest = 1;
		  switch (pMenuItem.getID())
		  {
		    // Resume. The menu is closed and the joystick and HUD that were removed on pause are
		    // rebuilt.
		    case 1 :
		    pMenuScene.back();
			paused = false;
			createController();
			createBombButton();
			break;
		    
		    case 2 :
		    finish();
		    // Returns to the level chooser on the first level of the current world, e.g. LEVEL 17
		    // sends "lev" 11.
		    if(LEVEL > 0 && LEVEL <= 10)
		    dest = 1;
		    else if(LEVEL > 10 && LEVEL <= 20)
		    dest = 11;
		    else if(LEVEL > 20 && LEVEL <= 30)
		    dest = 21;
		    else if(LEVEL > 30 && LEVEL <= 40)
			dest = 31;
			Intent startNew = new Intent(this, LastSelect.class);  
			startNew.putExtra("lev", dest);
			startActivityForResult(startNew,0);
			break;
		    
		    case 3 :
		    finish();
			Intent startNew2 = new Intent(this, LevelSelect.class);  
			startActivityForResult(startNew2,0);
		    break;
		   // Next level. If LEVEL goes past LAST_LEVEL, createLevel closes the activity instead of
		   // building a level.
		   case 4 :
			    pMenuScene.back();
			    scene.detachChild(playert);
			    LEVEL++;
				createLevel(LEVEL);
				paused = false;
				createController();
			    createBombButton();
			    break;
		   // Restart the same level (from pause or game over). createLevel resets the lives,
		   // points and timer, and the joystick is set again as the child scene after the menu is
		   // cleared.
		   case 5 :
			    pMenuScene.back();
				createLevel(LEVEL);
				paused = false;
		 	    scene.clearChildScene();
		        createController();
		        createBombButton();
			    break;
		   default :
			    return false;
		  }
		  return true;
	}

	/**
	 * Handles bomb fuses and then draws the bombs. A bomb not of type 3, older than 2000 ms and
	 * not yet exploded explodes at its current list index and is removed. For example, one created
	 * at t=10000 goes off on the first frame after 12000. Type 3 bombs wait for the detonate
	 * button, and once flagged exploded they are removed after 2100 ms.
	 */
	private void updateBombs()
	{   
		Iterator<Bomb> bombs = level.bombs.iterator();
			while(bombs.hasNext())
			{  
				Bomb thisBomb = bombs.next();
				if(thisBomb.created < System.currentTimeMillis() - 2000 && !thisBomb.exploded)
				{ 
					// The index is taken with indexOf before removal, because explode refers to
					// the bomb by its position in level.bombs.
					if(!thisBomb.exploded && thisBomb.type != 3) { level.explode(level.bombs.indexOf(thisBomb), 0); scene.detachChild(thisBomb); bombs.remove(); }
					else if(thisBomb.exploded && thisBomb.type == 3) { scene.detachChild(thisBomb); bombs.remove(); }    
				}
				else if(thisBomb.created < System.currentTimeMillis() - 2100) { scene.detachChild(thisBomb); bombs.remove(); }
			}
		
			//disegna la bomba
			drawBombs();
	}
	
	/**
	 * Attaches each new bomb once at z 3, animated at 150 ms per frame or 500 ms for type 3. A
	 * bomb already drawn and flagged exploded is detached and removed through the iterator.
	 */
	private void drawBombs()
	{
		Iterator<Bomb> bombs = level.bombs.iterator();
		int animate = 150;
			while(bombs.hasNext())
			{   
				Bomb thisBomb = bombs.next();
				if(!thisBomb.drawed) 
				{
					thisBomb.setZIndex(3);	
					thisBomb.drawed = true;
					if(thisBomb.type == 3)
					animate = 500;
					thisBomb.animate(animate);
					scene.attachChild(thisBomb);
				}
				else if(thisBomb.exploded)
				{
					scene.detachChild(thisBomb);
					bombs.remove();
				}
			}
	}
	
	/**
	 * Attaches each new explosion once at 100 ms per frame and removes it 500 ms after its
	 * creation time. The boom sound plays once per call, however many explosions started.
	 */
	private void drawExplosions()
	{ 
		boolean explosionSound = false;
		Iterator<Explosion> explosions = level.explosions.iterator();
			while(explosions.hasNext())
			{  
				Explosion thisExp = explosions.next();
				if(!thisExp.drawed) { explosionSound = true;  thisExp.setVisible(true);  thisExp.drawed = true; thisExp.animate(100);  scene.attachChild(thisExp); }
                else if(thisExp.created < System.currentTimeMillis() - 500){ scene.detachChild(thisExp); explosions.remove(); }
			}
			if(explosionSound) { boom.play(); }
	}
	
	/**
	 * Detaches each rubble sprite from wherever it is and attaches it again at z 0. Repeated calls
	 * therefore do not attach a sprite twice. The method then clears the request flag.
	 */
	private void drawDestroyed()
	{ 	
		Iterator<Destroyed> destroyed = level.destroyed.iterator();
			while(destroyed.hasNext())
			{  
				Destroyed thisDes = destroyed.next();
				thisDes.detachSelf();
				thisDes.setZIndex(0);
				scene.attachChild(thisDes);	
			}
		scene.sortChildren();		
		drawDestroyed = false;
	}
	
	/**
	 * Attaches upgrades that have become visible, at z 1. One marked toRemove is taken off the
	 * list directly, not through the iterator, so the loop must break at once. This removes at
	 * most one upgrade per frame.
	 */
	private void drawUpgrades()
	{ 
		Iterator<Upgrade> upgrades = level.upgrades.iterator();
			while(upgrades.hasNext())
			{  
				Upgrade thisUpg = upgrades.next();
				
				if(thisUpg.visible && !thisUpg.drawed) 
				{
				thisUpg.setVisible(true); 
				thisUpg.drawed = true; 
				thisUpg.animate(100); 
				thisUpg.setZIndex(1);
				scene.attachChild(thisUpg);
				}
			    
				
				if(thisUpg.toRemove) { scene.detachChild(thisUpg); level.upgrades.remove(thisUpg); break ; }
			}		
		scene.sortChildren();
	}
	
	
	/**
	 * Attaches each monster the first time it is seen, at z 3, the same layer as bombs.
	 */
	private void drawMonsters()
	{
		Iterator<Monster> enemies = level.enemies.iterator();
			while(enemies.hasNext())
			{  
				Monster thisMon = enemies.next();
				if(!thisMon.drawed) { thisMon.setVisible(true); thisMon.setZIndex(3); scene.attachChild(thisMon); thisMon.drawed = true;}
			}
	}
	
	
	/**
	 * Attaches each lava tile once at z 2. The argument does not change what is drawn.
	 */
	private void drawLava(boolean all)
	{
		Iterator<Lava> lavas = level.lava.iterator();
			while(lavas.hasNext())
			{  
				Lava thisLav = lavas.next();
				if(!thisLav.drawed) { thisLav.setVisible(true); thisLav.setZIndex(2); scene.attachChild(thisLav); thisLav.drawed = true; }
			}
			scene.sortChildren();
	}
	
	/**
	 * Attaches each lever at z 0 the first time. Afterwards, the lever's grid cell comes from its
	 * pixel position divided by the tile size, and when that cell's state becomes false the lever
	 * is detached and removed.
	 */
	private void drawLever()
	{  
		Iterator<Lever> levers = level.lever.iterator();
			while(levers.hasNext())
			{  
				Lever thisLev = levers.next();
				
				int row = (int)thisLev.getY() / Tile.TILE_HEIGHT; 
				int col = (int)thisLev.getX() / Tile.TILE_WIDTH;
				
				if(!thisLev.drawed) { thisLev.setVisible(true); thisLev.setZIndex(0); scene.attachChild(thisLev); thisLev.drawed = true; } 
				else if(!level.map[row][col].state) { scene.detachChild(thisLev); levers.remove();  }
			}
			scene.sortChildren();
	}
	
	/**
	 * Rebuilds the score, timer and lives texts on the HUD every frame with the current values, at
	 * x 550, 890 and 800 along the bottom band.
	 */
	private void drawPoints()
	{  
           mHud.detachChild(pointsText);
           pointsText = new Text(550, CAMERA_HEIGHT - 45, mPlokFont, ("SCORE " + POINTS), objectVertex);
           mHud.attachChild(pointsText);
           
           mHud.detachChild(timerText);
          
           timerText = new Text(890, CAMERA_HEIGHT - 45, mPlokFont, ("" + TIMER), objectVertex);
           mHud.attachChild(timerText);
           
           mHud.detachChild(lifesText);
           lifesText = new Text(800, CAMERA_HEIGHT - 45, mPlokFont, ("" + LIFE), objectVertex);
           mHud.attachChild(lifesText);
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// A repeat count of 0 ignores key auto-repeat, so holding the key toggles pause only once.
		// Only the pause menu resumes; on the win and game-over menus the key does nothing.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getRepeatCount() == 0) {
        	if(!paused) { removeHUD(); paused = true; scene.setChildScene(pauseScene(), false, true, true); return true;}
        else { if (scene.getChildScene() == pauseMenu) { paused = false; createController(); createBombButton(); } return true; }
		}
		
		else if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getRepeatCount() == 0) {
        	if(!paused) { removeHUD(); paused = true; scene.setChildScene(pauseScene(), false, true, true); return true;}
        else { if (scene.getChildScene() == pauseMenu) { paused = false; createController(); createBombButton(); } return true; }
		}
       return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	public void onPauseGame() {
       // When the app goes to the background, a running game comes back on the pause menu; a
       // menu already shown stays.
       if(!paused) {
       removeHUD(); 
       paused = true;
       scene.setChildScene(pauseScene(), false,true,true);
       }
       super.onPauseGame();
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();

	}
	/**
	 * Player atlas and tileset are replaced on every level start by loadPlayerTexture. winScene's
	 * walking sprite uses the current tileset.
	 */
	private BitmapTextureAtlas playerTexture;
	private TiledTextureRegion playerTileset;
	/**
	 * Built in onCreateResources. Levels 31-40 redraw their explosion image into it at (0,0).
	 */
	private BitmapTextureAtlas explosionTexture;
	
}
