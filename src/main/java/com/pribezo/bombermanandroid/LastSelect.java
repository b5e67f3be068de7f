/*
 * Shows a level-selection screen of ten level tiles, starting at the level number in the launching
 * intent's "lev" extra, plus a back button and an ad banner. The engine calls
 * onCreateEngineOptions first, then onCreateResources, which loads the textures, fonts and click
 * sound that onCreateScene draws with; onSetContentView places an ad view over the render surface.
 * onCreateScene asks Database about each level. Level 1, and levels the database reports as
 * existing, get a tile that finishes this activity and starts GameActivity with that level id; the
 * others get a lock overlay.
 */
package com.pribezo.bombermanandroid;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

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

public class LastSelect extends SimpleBaseGameActivity {

	/**
	 * Point sizes for the three fonts: 66 for the tile numbers, 50 for the BACK label and 36 for
	 * the stored scores.
	 */
	private static final int FONT_SIZE =66;
	private static final int MENU_FONT_SIZE =50;
	private static final int FONT_SIZE_SCORE =36;
	
	private AdView mAdView;
			
	private EngineOptions mEngineOptions;
	/**
	 * Scene coordinates in onCreateScene assume this 1280x720 camera space, whatever the physical
	 * screen size.
	 */
	private int CAMERA_WIDTH = 1280;
	private int CAMERA_HEIGHT = 720;
	private ZoomCamera mCamera;
	private BitmapTextureAtlas BackgroundTexture;
	private ITextureRegion mBg;
	
	private BitmapTextureAtlas levelNumberTexture;
	private ITextureRegion levelNumber;
	
	private BitmapTextureAtlas starTexture;
	private ITextureRegion star;
	
	private BitmapTextureAtlas lockTexture;
	private ITextureRegion lock;
	
	private BitmapTextureAtlas buttonTexture;
	private ITextureRegion mainMenu;
	
	private Font mPlokFont;
	private Font mMenuPlokFont;
	private Font mScorePlokFont;

	private Database db;
	
	private Sound buttons;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 16:9 camera ratio and letterboxes other screen shapes.
		// Sound must be enabled here, or the SoundFactory call in onCreateResources has no sound
		// manager to use.
		mEngineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),mCamera);
		mEngineOptions.getTouchOptions().setNeedsMultiTouch(true);
		mEngineOptions.getAudioOptions().setNeedsSound(true);
		return mEngineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Each atlas is sized to exactly hold its single image at offset 0,0, e.g. 184x184 for the
		// level tile and 350x93 for the back button.
		BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(),1280, 720, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BackgroundTexture, this, "gfx/level_bg.png", 0, 0);
		
		levelNumberTexture = new BitmapTextureAtlas(this.getTextureManager(),184, 184, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		levelNumber = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelNumberTexture, this, "gfx/lvl_number.png", 0, 0);
		
		buttonTexture = new BitmapTextureAtlas(this.getTextureManager(),350, 93, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mainMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonTexture, this, "gfx/btnBack.png", 0, 0);
	
		starTexture = new BitmapTextureAtlas(this.getTextureManager(),50, 48, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		star = BitmapTextureAtlasTextureRegionFactory.createFromAsset(starTexture, this, "gfx/star.png", 0, 0);
		
		lockTexture = new BitmapTextureAtlas(this.getTextureManager(),64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		lock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lockTexture, this, "gfx/lock.png", 0, 0);
		
		ITexture plokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256,TextureOptions.BILINEAR);
		// The base path applies to the createFromAsset calls that follow, so it must be set before
		// the first font is created. All three fonts read locust.ttf, each into its own 256x256
		// atlas.
		FontFactory.setAssetBasePath("font/");
		this.mPlokFont = FontFactory.createFromAsset(this.getFontManager(),plokFontTexture, this.getAssets(), "locust.ttf", FONT_SIZE,true, Color.WHITE);
		this.mPlokFont.load();
		
		ITexture plokScoreFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		mScorePlokFont = FontFactory.createFromAsset(this.getFontManager(),plokScoreFontTexture, this.getAssets(), "locust.ttf", FONT_SIZE_SCORE, true, Color.WHITE);
		this.mScorePlokFont.load();
		
		ITexture menuPlokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		mMenuPlokFont = FontFactory.createFromAsset(this.getFontManager(),menuPlokFontTexture, this.getAssets(), "locust.ttf", MENU_FONT_SIZE, true, Color.WHITE);
		this.mMenuPlokFont.load();
		
		// Region creation only maps images into the atlases; the textures are usable for drawing
		// only after these loads.
		BackgroundTexture.load();
		starTexture.load();
		lockTexture.load();
		levelNumberTexture.load();
		buttonTexture.load();
		
		// If the wav cannot be read, the error is only logged and buttons stays null.
		try {
			buttons = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sounds/button.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);

		// The banner is laid out wrapped to its content in the top-right corner, over the game
		// surface.
		mAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		mAdView.refreshDrawableState();
		mAdView.setVisibility(View.VISIBLE);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT| Gravity.TOP);
		// Converting 0 dip to pixels and halving it gives a top margin of 0.
		adViewLayoutParams.topMargin = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()) / 2;

		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice("________your test device id________");
		adRequest.setTesting(true);
		mAdView.loadAd(adRequest);
		
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		// only the margins of the surface view params are copied, not their gravity
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// The ad view is added after the surface view, so the FrameLayout draws it on top.
		frameLayout.addView(mAdView,adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	
	@Override
	protected Scene onCreateScene() {
		final Scene scene = new Scene(1);
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 when the key is absent, so the grid would then start at level 0.
		int choose = extras.getInt("lev");
		
		db = new Database(getApplicationContext());
		
		Sprite bg=new Sprite(0,0,mBg,getVertexBufferObjectManager());
		
		// Back button centred at (80+175, 600+46.5) = (255, 646.5), which the BACK label below
		// lines up with.
		Sprite mainMenu = new Sprite(80,600,this.mainMenu,getVertexBufferObjectManager()){
			@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                            final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				// Press feedback: click sound and a 10% enlargement. A move restores the scale, so
				// dragging off gives no lasting highlight.
				case TouchEvent.ACTION_DOWN:
					buttons.play();
					setScale(1.10f);
					
					break;
					
				// Release closes this screen with a fade transition and returns to whichever
				// activity is underneath.
				case TouchEvent.ACTION_UP:
					setScale(1f);
					finish();
					overridePendingTransition(R.anim.fadein,R.anim.fadeout);
					break;
					
				case TouchEvent.ACTION_MOVE:
					setScale(1f);
					break;
					
				}
				
				// Returning false leaves the touch unconsumed, so the scene can pass it on to
				// other touch areas.
				return false;
			
			}
		};
		
		Text back=new Text(0, 0, mMenuPlokFont, "BACK", getVertexBufferObjectManager());
		// Centres the label on the point (255, 646), matching the centre of the back button
		// sprite.
		back.setPosition(255-back.getWidth()/2, 646 - back.getHeight()/2);
		
		ArrayList<Sprite> sprit=new ArrayList<Sprite>();
		ArrayList<Text> tex=new ArrayList<Text>();
		ArrayList<Sprite> stars=new ArrayList<Sprite>();
		ArrayList<Text> scores=new ArrayList<Text>();
		ArrayList<Sprite> locks=new ArrayList<Sprite>();
		
		// Tiles begin at (80, 50) and step 234 px to the right. A new row 250 px lower starts
		// after each level number divisible by 5. With choose=1, levels 1 to 5 sit at x=80, 314,
		// 548, 782 and 1016 with y=50, and levels 6 to 10 sit at y=300.
		int y =50;
		int xx = 80;
		
		// Ten tiles: choose through choose+9 inclusive.
		for(int x = choose; x<=choose+9; x++)
		{
			final int id=x;
			boolean done=false;
			int score=0;
			
			Log.v("DIMENSIONE", "FOR " + id + "   RECORDS: " +db.getLevelsCount());
			// Level 1 is always playable, since the else branch below also covers id 1. The
			// database is only consulted for a score here. For id 1 that happens only when it
			// holds at least one record.
			if(db.getLevelsCount()>0 && (id==1 || db.Exists(""+id))){
				Log.v("DENTRO", "ESISTE DENTRO");
				done=true;
				score=db.getLevel(id, 3);
			}
			
			
			Sprite lvl;
			// Locked tiles are plain sprites with no touch override, so tapping them does nothing
			// even though they are registered as touch areas later.
			if(id>1 && !done)
			{
				 lvl = new Sprite(xx, y, levelNumber, getVertexBufferObjectManager());

				 // The lock is offset 20 px up and left of the tile's corner. The star for scored
				 // levels uses the same spot, and a tile has one or the other.
				 Sprite lock = new Sprite(xx-20, y-20, this.lock, getVertexBufferObjectManager());
				 locks.add(lock);
			}
			else {
				 lvl = new Sprite(xx, y, levelNumber, getVertexBufferObjectManager()) {
						@Override
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent, float pX, float pY) {
							
							switch(pSceneTouchEvent.getAction()) {
							case TouchEvent.ACTION_DOWN:
								buttons.play();
								setScale(1.10f);
								break;
							case TouchEvent.ACTION_UP:
								setScale(1f);
								finish();
								// The chosen level reaches GameActivity as the "levelID" extra.
								// This activity has already been finished by then.
								Intent i = new Intent(LastSelect.this,GameActivity.class);
								i.putExtra("levelID", id);
				    	    	startActivityForResult(i,0);
								overridePendingTransition(R.anim.fadein,R.anim.fadeout);
								break;
							case TouchEvent.ACTION_MOVE:
								setScale(1f);
								break;
							}
							return false;
						}
				    };
				    
				    // A score of 0 is treated as no score, so no star or number is drawn.
				    if(score!=0)
				    {
				    	 Sprite star = new Sprite(xx-20,y-20,this.star,getVertexBufferObjectManager());
					     stars.add(star);
					     final Text mScore = new Text(xx+47, y+15, mScorePlokFont, ""+score, getVertexBufferObjectManager());
					 	 // 92 is half the 184 px tile width, so this centres the score text
					 	 // horizontally on the tile.
					 	 int xT = xx+92-(int)mScore.getWidth()/2;
					 	 mScore.setPosition(xT, y+15);
					     scores.add(mScore);
				    }
				   
			 }
			
			// Level numbers sit 60 px below the tile top and are centred with the same half-width
			// offset as the scores.
			int yT=y+60;
	         
		    final Text mText = new Text(xx, yT, mPlokFont, ""+x, getVertexBufferObjectManager());
		    int xT = xx+92-(int)mText.getWidth()/2;
		    
		    mText.setPosition(xT, yT);
		    tex.add(mText);
	         
	        sprit.add(lvl);
	        
	         // Row wrapping keys on the level number itself rather than on the loop count. A start
	         // value that is not one past a multiple of 5 therefore gives a short first row.
	         if(x%5==0)
	         {
	        	 y=y+250;
	        	 xx=80;
	         }
	         else
	         {
	        	 xx=xx+234;
	         }
		}
	    
		// The attach order sets the draw order: background, back button, label, tiles, stars,
		// locks, numbers, scores. Overlays and text therefore appear over the tiles.
		scene.attachChild(bg);
		scene.attachChild(mainMenu);
		scene.attachChild(back);
		
		
		 for(Sprite thisLev : sprit) {
			 thisLev.detachSelf();
			 thisLev.setVisible(true);
			 scene.attachChild(thisLev);
			 // Every tile becomes a touch area, but only unlocked tiles override onAreaTouched.
			 scene.registerTouchArea(thisLev);
		 }
		 
		 for(Sprite thisSta : stars) {
			 thisSta.detachSelf();
			 thisSta.setVisible(true);
			 scene.attachChild(thisSta);
		 }
		 
		 for(Sprite thisLoc : locks) {
			 thisLoc.detachSelf();
			 thisLoc.setVisible(true);
			 scene.attachChild(thisLoc);
		 }
		 
		 for(Text thisTex : tex) {
			 thisTex.detachSelf();
			 thisTex.setVisible(true);
			 scene.attachChild(thisTex);
		 }
		 
		 for(Text thisSco : scores) {
			 thisSco.detachSelf();
			 thisSco.setVisible(true);
			 scene.attachChild(thisSco);
		 }
		 
		 // All database queries happen while the scene is built, so the connection can be closed
		 // before the scene is returned.
		 db.close();

		// Without this registration the back sprite would be drawn but never receive touches.
		scene.registerTouchArea(mainMenu);

		return scene;
	}

}
