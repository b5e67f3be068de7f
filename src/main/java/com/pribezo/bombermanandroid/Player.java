/*
 * Moves the player sprite over a 15-column, 13-row tile map held in GameActivity.level, one cell
 * at a time, using 0.1-second MoveX/MoveY modifiers registered on GameActivity.playert. move is
 * the per-input entry point: it tries the pressed direction with a canGo* test and a go* call, and
 * if that is blocked it slides around a corner when a check* test finds the diagonal cell open. It
 * then picks up upgrades, toggles levers, flags portals and realigns the position. updateLava is a
 * separate routine that turns lava cells into type 2 after a delay and sets GameActivity.died when
 * the player stays on lava. The same walkability rule is repeated in every test: types 1, 5 and 7
 * pass, type 4 only while GameActivity.portal is set, and type 3 only while the static FLY is set.
 */
package com.pribezo.bombermanandroid;

import android.util.Log;

import com.pribezo.bombermanandroid.level.Tile;
import com.pribezo.bombermanandroid.objects.Lava;
import com.pribezo.bombermanandroid.objects.Lever;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Player extends AnimatedSprite {

    /**
     * Static, so it is shared by every Player; upgrade 5 in move sets it, and it lets type 3 cells
     * count as walkable in the canGo* and check* tests.
     */
    public static boolean FLY = false;
	public long last_bomb = 0;
	private boolean isBomb = false;
	/**
	 * Set when move receives no direction, so the next move restarts the walk animation even if
	 * dir has not changed.
	 */
	private boolean stopped = false;
	/**
	 * Bomb kind: starts at 1, upgrade 2 sets it to 2 and upgrade 4 sets it to 3, and each also
	 * sets redEndTime 20000 ms ahead.
	 */
	public int CURRENT_BOMB = 1;
	/**
	 * Millisecond deadline set 20 seconds after picking up upgrade 2, 4 or 5.
	 */
	public long redEndTime = 0;
	/**
	 * Counts the steps taken in move; the canGo* tests let a bomb block the way only once this is
	 * at least 1, so while it is 0 a bomb cell does not stop the player.
	 */
	public int bombBonusStep = 0;
	public int max_bombs = 3;
	/**
	 * Facing: 1 up, 2 right, 3 down, 4 left, the same codes that animation takes.
	 */
	public int dir = 1;

	public Player(float pX, float pY, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Moves x at least one pixel right and stops on the next multiple of 32, so an aligned value
	 * still advances a full 32: 40 gives 64, and 64 gives 96.
	 */
	public float calculateXOffsetR(float x) {
		do {
			x++;
		} while (((int) x % 32 != 0));
		return (int) x;
	}

	/**
	 * Mirror of calculateXOffsetR going left: 40 gives 32, and 32 gives 0.
	 */
	public float calculateXOffsetL(float x) {
		do {
			x--;
		} while (((int) x % 32 != 0));
		return (int) x;
	}

	/**
	 * Same snapping downward in y: 70 gives 96.
	 */
	public float calculateYOffsetD(float y) {
		do {
			y++;
		} while (((int) y % 32 != 0));
		return (int) y;
	}

	/**
	 * Same snapping upward in y: 70 gives 64.
	 */
	public float calculateYOffsetU(float y) {
		do {
			y--;
		} while (((int) y % 32 != 0));
		return (int) y;
	}

	/**
	 * Starts a 32-pixel slide to the right from a center x, or, when only a partial step fits
	 * before the 1280 edge, slides the sprite flush with that edge; returns true only for the full
	 * step.
	 */
	public boolean goRight(float x, float y, float step) { // X, Y, OFFSET

		boolean toReturn = false;
		
		// Turns the center x into the sprite's left edge, which is what the modifier moves.
		x -= 32;
		
		// x + 64 is the right edge; canGoRight gets the center back and looks step - 1 pixels past
		// that edge.
		if ((x + 32 + 32 < 1280) && canGoRight(x + 32, y, step-1)) {

			// A value not divisible by 16 snaps to the next multiple of 32, e.g. 40 becomes 64,
			// while 48 is left as it is.
			if ((x % 16) != 0) {
				x = calculateXOffsetR(x);
			}
			// The target is always one 32-pixel step; step only widens the look-ahead in
			// canGoRight.
			float finale = (int) x + 32;

			finale = Math.round(finale);

			MoveXModifier mod = new MoveXModifier(0.1f,
					x,
					finale);

			// A copy is registered, so the local modifier is not the one that runs.
			GameActivity.playert.registerEntityModifier(mod.deepCopy());

			toReturn = true;

		} else if((x + 32 + 32 < 1280) && x+32+32>1260 && canGoRight(x+32,y,1)){

            // Puts the right edge exactly at 1280: for x = 1200 the right edge is 1264, so finale
            // = 1200 + 16 = 1216.
            float finale = x+(1280-(x+32+32));

            finale = Math.round(finale);

            MoveXModifier mod = new MoveXModifier(0.1f,
                    x,
                    finale);

            GameActivity.playert.registerEntityModifier(mod.deepCopy());

        }
		return toReturn;
	}

	/**
	 * Left counterpart of goRight, except that step sets the distance: finale is step pixels left
	 * of the snapped left edge. The fallback slides to x = 0 when only a one-pixel check passes;
	 * returns true only for the full step.
	 */
	public boolean goLeft(int centerX, int centerY, float step) {

		boolean toReturn = false;
        // Converts the center x to the left edge.
        float x = centerX - 32;
		if ((x > 0) && canGoLeft(centerX, centerY, step)) {

			// Snaps an unaligned edge left to the previous multiple of 32, e.g. 40 becomes 32.
			if ((x % 32) != 0) {
				x = calculateXOffsetL(x);
			}
			float finale = (int) x - step;

		
			MoveXModifier mod = new MoveXModifier(0.1f, x,
					finale);

			GameActivity.playert.registerEntityModifier(mod.deepCopy());

			toReturn = true;

		} else if ((x > 0) && canGoLeft(centerX, centerY, 1)) {

			float finale = 0;

			MoveXModifier mod = new MoveXModifier(0.1f, x,
					finale);

			GameActivity.playert.registerEntityModifier(mod.deepCopy());

		}
		return toReturn;
	}

	/**
	 * Moves the top edge down by step after snapping it to the next multiple of 32. When only a
	 * one-pixel check passes it slides to y = 768 and returns false; it also returns false when
	 * blocked. The corner slides in move pass status 1.
	 */
	public boolean goDown(int centerX, int centerY, float step, int status) {
		boolean toReturn = true;

		float y = centerY - 32;

		if ((y < 768) && canGoDown(centerX, centerY, step)) {

			if ((y % 32) != 0) {
				y = calculateYOffsetD(y);
			}
			float finale = (int) y + step;

			if (status == 1) {
				finale = (int) ((finale / Tile.TILE_HEIGHT) * Tile.TILE_HEIGHT);
			}
			MoveYModifier mod = new MoveYModifier(0.1f, y,
					finale);

			GameActivity.playert.registerEntityModifier(mod.deepCopy());

		} else if ((y < 768) && canGoDown(centerX, centerY, 1)) {

			// The fallback target is the fixed 768 bottom bound also used by corrector.
			float finale = 768;

			MoveYModifier mod = new MoveYModifier(0.1f, y,
					finale);

			GameActivity.playert.registerEntityModifier(mod.deepCopy());

			toReturn = false;

		} else {

			toReturn = false;

		}

		return toReturn;
	}

	/**
	 * Upward mirror of goDown: the target is step pixels above the snapped top edge, the fallback
	 * slides to y = 0, and it returns false on the fallback or when blocked.
	 */
	public boolean goUp(int centerX, int centerY, float step, int status) {
		boolean toReturn = true;

		float y = centerY - 32;

		if ((y > 0) && canGoUp(centerX, centerY, step)) {

			if ((y % 32) != 0) {
				y = calculateYOffsetU(y); // offest verticale per Up
			}
			float finale = (int) y - step;

			if (status == 1) {
				finale = (int) ((finale / Tile.TILE_HEIGHT) * Tile.TILE_HEIGHT);
			}

			MoveYModifier mod = new MoveYModifier(0.1f, y, finale);

			GameActivity.playert.registerEntityModifier(mod.deepCopy());

		} else if ((y > 0) && canGoUp(centerX, centerY, 1)) {

			float finale = 0;

			MoveYModifier mod = new MoveYModifier(0.1f, y, finale);

			GameActivity.playert.registerEntityModifier(mod.deepCopy());

			toReturn = false;

		} else {

			toReturn = false;

		}

		return toReturn;
	}

	/**
	 * The check* tests drive the corner slides in move: when the pressed direction is blocked,
	 * they ask whether the cell diagonally ahead is walkable, so the player can shift sideways
	 * onto a line that leads there. This one reads the row of the top edge (y - 32) and the column
	 * of the pixel just past the right edge (x + 33).
	 */
	public boolean checkUpRight(int x, int y) { // X e Y dei pixel cartesiani

		int row = (y - 32) / Tile.TILE_HEIGHT;
        int col = (x + 32 + 1) / Tile.TILE_WIDTH;

        boolean toReturn = false;

		if ((col < 15)
				&& (GameActivity.level.map[row][col].type == 1
						|| GameActivity.level.map[row][col].type == 5
						|| GameActivity.level.map[row][col].type == 7 || (GameActivity.level.map[row][col].type == 4) && GameActivity.portal || (GameActivity.level.map[row][col].type == 3) && FLY)
				&& (row >= 0)) {

			toReturn = true;

		}

		return toReturn;
	}

	public boolean checkDownRight(int x, int y) {

        // Row of the last pixel above the bottom edge (y + 31); returning true sends the player
        // down.
        int row = (y + 31) / Tile.TILE_HEIGHT;
        int col = (x + 32 + 1) / Tile.TILE_WIDTH;

        boolean toReturn = false;

		if (col < 15
				&& (GameActivity.level.map[row][col].type == 1
						|| GameActivity.level.map[row][col].type == 5
						|| GameActivity.level.map[row][col].type == 7
						|| (GameActivity.level.map[row][col].type == 4) && GameActivity.portal || (GameActivity.level.map[row][col].type == 3) && FLY)
				&& row <= 12) {

			toReturn = true;

		}
		return toReturn;
	}

	public boolean checkRightDown(int x, int y) {

        // Used when moving down is blocked: reads the column of the right edge's last pixel (x +
        // 31) in the row just below the bottom edge (y + 32); returning true sends the player
        // right.
        int row = (y + 32) / Tile.TILE_HEIGHT;
        int col = (x + 31) / Tile.TILE_WIDTH;

        boolean toReturn = false;

		if (col < 15
				&& row < 13
				&& (GameActivity.level.map[row][col].type == 1
						|| GameActivity.level.map[row][col].type == 5
						|| GameActivity.level.map[row][col].type == 7
						|| (GameActivity.level.map[row][col].type == 4) && GameActivity.portal || (GameActivity.level.map[row][col].type == 3) && FLY)
				&& row <= 12) {

			toReturn = true;

		}

		return toReturn;
	}

	public boolean checkLeftDown(int x, int y) {

        int row = (y + 32) / Tile.TILE_HEIGHT;
        // Column of the left edge in the row below the bottom edge; (x - 32) > 0 is tested before
        // the map is read.
        int col = (x - 32) / Tile.TILE_WIDTH;

        boolean toReturn = false;

		if (col < 15
				&& row < 13
				&& ((x - 32) > 0)
				&& (GameActivity.level.map[row][col].type == 1
						|| GameActivity.level.map[row][col].type == 5
						|| GameActivity.level.map[row][col].type == 7
						|| (GameActivity.level.map[row][col].type == 4) && GameActivity.portal || (GameActivity.level.map[row][col].type == 3) && FLY)
				&& row <= 12) {

			toReturn = true;

		}

		return toReturn;
	}

	public boolean checkUpLeft(int x, int y) {

        int row = (y - 32) / Tile.TILE_HEIGHT;
        // Column of the pixel just left of the left edge; both x - 32 > 0 and x - 16 > 0 must
        // hold.
        int col = (x - 32 - 1) / Tile.TILE_WIDTH;

        boolean toReturn = false;

		if (col >= 0 && (x - 32) > 0
				&& (GameActivity.level.map[row][col].type == 1
						|| GameActivity.level.map[row][col].type == 5
						|| GameActivity.level.map[row][col].type == 7
						|| (GameActivity.level.map[row][col].type == 4) && GameActivity.portal
                        || (GameActivity.level.map[row][col].type == 3) && FLY)
				&& row >= 0 && ((x - 16) > 0)) {

			toReturn = true;

		}

		return toReturn;
	}

	public boolean checkDownLeft(int x, int y) {

        int row = (y + 31) / Tile.TILE_HEIGHT;
        int col = (x - 32 - 1) / Tile.TILE_WIDTH;

        boolean toReturn = false;

		// col > 0 rules out column 0 here, whereas checkUpLeft accepts col >= 0.
		if ((col > 0) && (GameActivity.level.map[row][col].type == 1
						|| GameActivity.level.map[row][col].type == 5
						|| GameActivity.level.map[row][col].type == 7
						|| (GameActivity.level.map[row][col].type == 4) && GameActivity.portal || (GameActivity.level.map[row][col].type == 3) && FLY)
				&& row <= 12 && ((x-16 )> 0)) {

			toReturn = true;

		}

		return toReturn;
	}

	public boolean checkRightUp(int x, int y) {

        // Used when moving up is blocked: reads the row of the pixel just above the top edge (y -
        // 33) and the column 20 pixels right of center; returning true sends the player right.
        int row = (y - 33) / Tile.TILE_HEIGHT;
        int col = (x + 20) / Tile.TILE_WIDTH;

        boolean toReturn = false;

		if (col > 0
				&& (GameActivity.level.map[row][col].type == 1
						|| GameActivity.level.map[row][col].type == 5
						|| GameActivity.level.map[row][col].type == 7
						|| (GameActivity.level.map[row][col].type == 4 )&& GameActivity.portal || (GameActivity.level.map[row][col].type == 3) && FLY)
				&& row > 0) {

			toReturn = true;

		}

		return toReturn;
	}

	public boolean checkLeftUp(int x, int y) {

        int row = (y - 33) / Tile.TILE_HEIGHT;
        // Same as checkRightUp, with the column 20 pixels left of center.
        int col = (x - 20 ) / Tile.TILE_WIDTH;

        boolean toReturn = false;

		if (col >= 0
				&& (GameActivity.level.map[row][col].type == 1
						|| GameActivity.level.map[row][col].type == 5
						|| GameActivity.level.map[row][col].type == 7
						|| (GameActivity.level.map[row][col].type == 4) && GameActivity.portal || (GameActivity.level.map[row][col].type == 3) && FLY)
				&& row > 0) {
			toReturn = true;
			Log.v("POS", "CONTROLLATO LEFT UP");

		}
		return toReturn;
	}

	/**
	 * Handles one input reading: pValueX = ±1 or pValueY = ±1 picks a direction, with horizontal
	 * checked first, and 0 for both stops the animation. Each direction tries the straight step,
	 * then the two corner slides in order; any branch taken sets dir and counts a step in
	 * bombBonusStep.
	 */
	public void move(final float pValueX, final float pValueY) {

		// x and y are the point 32 pixels right of and below the sprite origin, the center that
		// the canGo* and go* methods expect.
		int x = (int) getX() + 32;
		int y = (int) getY() + 32;

        final int offset = 32;

		if (pValueX == 1) {

			// Snapping before the test makes the look-ahead start from the next 32-pixel line,
			// e.g. a center of 70 is tested as 96.
			if ((x % offset) != 0) {
				x = (int) calculateXOffsetR(x);
			}

			// Looks offset - 1 = 31 pixels past the right edge.
			if (canGoRight(x, Math.round(getY()) + 32, offset-1)) {

				goRight(x, y, offset);

				// The animation restarts only on a change of direction or after a stop; calling
				// animate on every step would reset its frames each time.
				if (dir != 2 || stopped) {
                    animation(2);
					stopped=false;
				}

			dir=2;
				bombBonusStep++;
			}

			else if (checkUpRight(x, y)) {

				if ((y % offset) != 0) {
					// Corner slide: the player moves up (status 1) toward the line that leads to
					// the open diagonal cell.
					y = (int) calculateYOffsetU(y);
				}
				animation(1);
				dir=1;
				goUp(x, y, offset, 1);
				bombBonusStep++;
			}

			else if (checkDownRight(x, y)) {

				if ((y % offset) != 0) {
					y = (int) calculateYOffsetD(y);
				}

				animation(3);
				dir=3;
				goDown(x, y, offset, 1);
				bombBonusStep++;
			}

		}

		else if (pValueX == -1) {

			if ((x % offset) != 0) {
				x = (int) calculateXOffsetL(x);
			}

			if (canGoLeft(x, Math.round(getY()) + offset, offset)) {

				goLeft(x, y, offset);

				if (dir != 4 || stopped) {
                    animation(4);
					stopped = false;
				}
				dir=4;
				bombBonusStep++;

			}

			else if (checkUpLeft(x, y)) {
				if ((y % offset) != 0) {
					y = (int) calculateYOffsetU(y);
				}

				animation(1);
				dir=1;
				goUp(x, y, offset, 1);
				bombBonusStep++;
			}

			else if (checkDownLeft(x, y)) {
				if ((y % offset) != 0) {
					y = (int) calculateYOffsetD(y);
				}

				animation(3);
				dir=3;
				goDown(x, y, offset, 1);
				bombBonusStep++;
			}
		}

		else if (pValueY == 1) {

			Log.v("VAI", "GIU     ATTUALE Y:" + getY());

			// No snapping comes before the straight down step, and the test uses the rounded
			// sprite position.
			if (canGoDown(Math.round(getX()) + offset, Math.round(getY()) + offset, offset)) {

				goDown(x, y, offset, 0);

				if (dir != 3 || stopped) {
                    animation(3);
					stopped = false;
				}
				dir=3;
				bombBonusStep++;

			}

			else if (checkRightDown(x, y)) {

				if ((x % offset) != 0) {
					x = (int) calculateXOffsetR(x);
				}

				animation(2);
				dir=2;
				Log.v("VAI", "VAI A DESTRA");
				goRight(x, y, offset);
				bombBonusStep++;
			}


			else if (checkLeftDown(x, y)) {

				if ((x % offset) != 0) {
					x = (int) calculateXOffsetL(x);
				}

				animation(4);
                dir=4;

				goLeft(x, y, offset);
				bombBonusStep++;
			}

		}

		else if (pValueY == -1) {

			// y is snapped up before canGoUp, so the test starts from the previous 32-pixel line.
			if ((y % offset) != 0) {
				y = (int) calculateYOffsetU(y);
			}

			if ((canGoUp(Math.round(getX()) + offset, y,
					offset))) {
				goUp(x, y, offset, 0);

				if (dir != 1 || stopped) {
                    animation(1);
					stopped = false;
				}

				dir=1;
				bombBonusStep++;
			}
			

			else if (checkRightUp(x, y)) {

				if ((x % offset) != 0) {
					x = (int) calculateXOffsetR(x);
				}

				animation(2);
				dir=2;
				goRight(x, y, offset);

				bombBonusStep++;
			}

		
			else if (checkLeftUp(x, y)) {

				if ((x % offset) != 0) {
					x = (int) calculateXOffsetL(x);
				}

				animation(4);
				dir=4;
				goLeft(x, y, offset);

				bombBonusStep++;
			}
		}
		// fine controllo tastiera

		/* CONTROLLO COLLISIONI UPGRADE */

		for (int xc = 0; xc < 13; xc++) {
			for (int yc = 0; yc < 15; yc++) {
				// Scans all 13 rows (xc) and 15 columns (yc) for type 1 cells carrying an upgrade
				// that the smaller Collide hitbox overlaps.
				if (GameActivity.level.map[xc][yc].upg != 0
						&& GameActivity.level.map[xc][yc].type == 1) {
					Log.v("DENTRO", "DENTRO PRIMO IF");
					if (Collide(GameActivity.level.map[xc][yc].y,
							GameActivity.level.map[xc][yc].x) == 1) {

						// Upgrade codes: 1 adds one to max_bombs, 2 and 4 switch CURRENT_BOMB for
						// 20 seconds, 3 raises GameActivity.BOMB_LENGTH to at most 2, and 5 sets
						// FLY for 20 seconds.
						if (GameActivity.level.map[xc][yc].upg == 1) {
							max_bombs++;
						} else if (GameActivity.level.map[xc][yc].upg == 2) {
							// Going from bomb kind 3 to kind 2 sets GameActivity.drawHud.
							if (CURRENT_BOMB == 3)
								GameActivity.drawHud = true;

							CURRENT_BOMB = 2;
							redEndTime = System.currentTimeMillis() + 20000;

						} else if (GameActivity.level.map[xc][yc].upg == 3) {

							if (GameActivity.BOMB_LENGTH < 2)
								GameActivity.BOMB_LENGTH++;

						} else if (GameActivity.level.map[xc][yc].upg == 4) {

							CURRENT_BOMB = 3;

							redEndTime = System.currentTimeMillis() + 20000;

							// The tele HUD is created only when GameActivity.teleHUD is not
							// already set.
							if(!GameActivity.teleHUD)
								GameActivity.createTeleHUD();


						} else if (GameActivity.level.map[xc][yc].upg == 5) {
                            FLY = true;
                            redEndTime = System.currentTimeMillis() + 20000;
                        }

						// Removing the upgrade at once keeps it from being applied again on the
						// next call while the player still overlaps the cell.
						GameActivity.level.removeUpgrade(xc, yc);

						GameActivity.shouldRedrawUpgrades = true;

						Log.v("UPGRADEACT", "UPGRADE TOCCATO E RIMOSSO");

					}
				}
			}
		}

		// No direction: stop the walk and mark stopped, so the next move restarts the animation.
		if (pValueX == 0.0f  && pValueY==0.0f) {
			stopAnimation();
			stopped = true;
		}

		// Uses the possibly snapped center; this method only sets the flag and does not clear it.
		if (onThePortal(x, y)) {
			GameActivity.onThePortal = true;
		}
		if (onTheLever(x, y)) {

            int row = y/Tile.TILE_HEIGHT;
            int col = x/Tile.TILE_WIDTH;

            // A two-second cooldown per lever cell, kept in lastSwitch, stops a player standing on
            // it from flipping it on every call.
            if(GameActivity.level.map[row][col].lastSwitch < (System.currentTimeMillis() - 2000))
            {
                // Toggles state: going from true to false calls removeGateDestroyed; going from
                // false adds a Lever sprite built from GameActivity.leverOn to level.lever, sets
                // state to true and calls addGateDestroyed.
                if(GameActivity.level.map[row][col].state)
                {
                	
                    GameActivity.level.map[row][col].state = false;
                    GameActivity.level.removeGateDestroyed(row, col);
                }
                else
                {
                    Lever tempLev = new Lever(col*Tile.TILE_WIDTH, row*Tile.TILE_HEIGHT, GameActivity.leverOn, GameActivity.leverVertex);
                    GameActivity.level.lever.add(tempLev);
                    GameActivity.level.map[row][col].state = true;
                    GameActivity.level.addGateDestroyed(row,col);
                }
                GameActivity.level.map[row][col].lastSwitch = System.currentTimeMillis();
            }

            Log.v("LEVA","SULLA LEVA   STATE:"+GameActivity.level.map[row][col].state);
		}

		// Rounds the stored position up to whole pixels, e.g. 95.2 becomes 96.
		this.setPosition((float)Math.ceil(getX()),(float)Math.ceil(getY()));

        // If the cell at the center row and the origin column is type 2, Y is rounded up to the
        // next tile boundary; the bounds checks come first so that indexing stays inside the 13 x
        // 15 map.
        if(((int)((getY()+32)/Tile.TILE_HEIGHT)) >= 0 && ((int)((getY()+32)/Tile.TILE_HEIGHT)) < 13 && ((int)(getX()/Tile.TILE_WIDTH)) >= 0 && ((int)(getX()/Tile.TILE_WIDTH)) < 15 && GameActivity.level.map[(int)((getY()+32)/Tile.TILE_HEIGHT)][(int)(getX()/Tile.TILE_WIDTH)].type == 2){
            this.setPosition((float)Math.ceil(getX()),(float)(Math.ceil(getY()/Tile.TILE_HEIGHT)*Tile.TILE_HEIGHT));
        }

		Log.v("POSIZIONE","POSIZIONE SETTATA A Y:"+(float)Math.ceil(getY()));
		Log.v("POSITION", "X:" + (float)Math.ceil(getX()) + "   Y:" + (float)Math.ceil(getY()));
	}

	/**
	 * Tests the center cell for type 5, the lever cell.
	 */
	public boolean onTheLever(int pX, int pY)
	{
		int row = pY/Tile.TILE_HEIGHT;
		int col = pX/Tile.TILE_WIDTH;

		return (GameActivity.level.map[row][col].type == 5);
	}

	/**
	 * Marks the center cell when it is type 7 and adds a Lava sprite there on each such call.
	 * Then, for each lava sprite: once the player is off it and it is more than 2000 ms old, its
	 * cell turns into type 2, which none of the walkability tests accept. If the player overlaps
	 * one more than 3000 ms old, GameActivity.died is set.
	 */
	public void updateLava()
	{
		float pX = mX + 32;
		float pY = mY + 32;

		int row = (int)pY/Tile.TILE_HEIGHT;
		int col = (int)pX/Tile.TILE_WIDTH;

		if(GameActivity.level.map[row][col].type == 7)
		{
			GameActivity.level.map[row][col].passed = true;
			Lava temp = new Lava(col*Tile.TILE_WIDTH, row*Tile.TILE_HEIGHT, GameActivity.lavaTile, GameActivity.lavaVertex);
			GameActivity.level.lava.add(temp);
		}

		for(int x = 0; x < GameActivity.level.lava.size(); x++)
		{
			int xx = (int)GameActivity.level.lava.get(x).getX();
			int yy = (int)GameActivity.level.lava.get(x).getY();

			if(GameActivity.level.map[yy/Tile.TILE_HEIGHT][xx/Tile.TILE_WIDTH].type == 7)
			{
				// Example: for lava created at time t that the player left at t + 1500, the cell
				// becomes type 2 on the first call after t + 2000.
				if(perfectCollide(xx, yy) != 1 && GameActivity.level.lava.get(x).created < System.currentTimeMillis() - 2000)
				{
					GameActivity.level.lava.get(x).toDraw = true;
					GameActivity.level.map[yy/Tile.TILE_HEIGHT][xx/Tile.TILE_WIDTH].type = 2;
					Log.v("IMP","IMPOSTATO A 2 ROW:"+yy/Tile.TILE_HEIGHT+"   COL:"+xx/Tile.TILE_WIDTH);
				}
			}

			// This overlap check runs on every lava sprite, including those whose cell is already
			// type 2.
			if(perfectCollide(xx,yy) == 1 && GameActivity.level.lava.get(x).created < System.currentTimeMillis() - 3000)
			{
				GameActivity.died = true;
				Log.v("MUORI","MORTO");
			}
		}
	}

	/**
	 * Bounds-checked test of the center cell for type 4.
	 */
	public boolean onThePortal(int pX, int pY)
	{
		int row = pY/Tile.TILE_HEIGHT;
		int col = pX/Tile.TILE_WIDTH;

		if(row >= 0 && row < 13 && col >= 0 && col < 15)
		{

			if(GameActivity.level.map[row][col].type == 4)
				return true;
			else
				return false;

		}
		return false;

	}

	/**
	 * Clamps the stored coordinates into the 1280 x 768 area by writing mX and mY directly:
	 * negatives become 0, an x over 1248 becomes 1216, and a y over 768 becomes 768.
	 */
	public void corrector() {

        if (getX() < 0)
			super.mX = 0f;

        if (getY() < 0)
			super.mY = 0f;

        if (getX() > 1280 - 32)
			super.mX = 1280 - 64f;

		if (getY() > 768)
			super.mY = 768f;
	}

	/**
	 * Axis-aligned overlap of the player box, inset 10 pixels on each side (mX + 10 to mX + 54),
	 * against a 64-pixel box at pX, pY. Returns 1 on overlap, touching edges included, else 0;
	 * e.g. with mX = 0 and pX = 54, right1 = 54 is not < left2 = 54, so the result is 1.
	 */
	public int perfectCollide(float pX, float pY) {

		int left1 = ((int) mX + 10);
		int left2 = (int) pX;
		int right1 = ((int) mX + 64 - 10);
		int right2 = ((int) pX + 64);
		int top1 = ((int) mY + 10);
		int top2 = (int) pY;
		int bottom1 = ((int) mY + 64 - 10);
		int bottom2 = ((int) pY + 64);

        return (bottom1 < top2 || top1 > bottom2 || right1 < left2 || left1 > right2) ? 0 : 1;

	}

	/**
	 * Smaller hitbox for pickups: x from mX + 20 to mX + 44 and y from mY + 20 to mY + 32, tested
	 * against a 32-pixel box; returns 1 on overlap, else 0.
	 */
	public int Collide(int pX, int pY) {

        int left1 = ((int) mX + 20);
		int left2 = pX;
		int right1 = ((int) mX + 64 - 20);
		int right2 = pX + 32;
		int top1 = ((int) mY + 20);
		int top2 = pY;
		int bottom1 = ((int) mY + 32);
		int bottom2 = pY + 32;

        return (bottom1 < top2 || top1 > bottom2 || right1 < left2 || left1 > right2) ? 0 : 1;

	}

	/**
	 * Takes a center point and reads the row of the pixel one above the top edge, plus the columns
	 * of the left edge and of the last pixel before the right edge. Both cells must share a
	 * walkable type, except type 3 with FLY, where only col1 is read. A bomb at col1 blocks only
	 * once bombBonusStep is at least 1.
	 */
	public boolean canGoUp(float pX, float pY, float pAmount) {

        boolean toReturn = false;

        int row = (int) (((pY - 32) - 1) / Tile.TILE_HEIGHT);
        int col1 = (int) ((pX - 32) / Tile.TILE_WIDTH);
        int col2 = (int) (((pX + 32) - 1) / Tile.TILE_WIDTH);


        if (((GameActivity.level.map[row][col1].type == 1 && GameActivity.level.map[row][col2].type == 1)
                || (GameActivity.level.map[row][col1].type == 5 && GameActivity.level.map[row][col2].type == 5)
                || (GameActivity.level.map[row][col1].type == 7 && GameActivity.level.map[row][col2].type == 7)
                || (GameActivity.level.map[row][col1].type == 4) && GameActivity.level.map[row][col2].type == 4 && GameActivity.portal
                || (GameActivity.level.map[row][col1].type == 3) && FLY)) {

            if(GameActivity.level.isBomb(col1*Tile.TILE_WIDTH, row*Tile.TILE_HEIGHT) && bombBonusStep >= 1)
            {
                isBomb = true;
            }
            else
            {
                isBomb = false;
                toReturn = true;

            }

        }


        return toReturn;
    }

    public boolean canGoDown(float pX, float pY, float pAmount) {

        boolean toReturn = false;

        // Row of the pixel one below the bottom edge; row < 13 is checked before the map is read.
        int row = (int) (((pY + 32) + 1) / Tile.TILE_HEIGHT);
        int col1 = (int) (((pX - 32) / Tile.TILE_WIDTH));
        int col2 = (int) ((pX + 32) - 1) / Tile.TILE_WIDTH;

        if (row < 13 && ((GameActivity.level.map[row][col1].type == 1 && GameActivity.level.map[row][col2].type == 1)
                || (GameActivity.level.map[row][col1].type == 5 && GameActivity.level.map[row][col2].type == 5)
                || (GameActivity.level.map[row][col1].type == 7 && GameActivity.level.map[row][col2].type == 7)
                || (GameActivity.level.map[row][col1].type == 4) && GameActivity.level.map[row][col2].type == 4
                && GameActivity.portal || (GameActivity.level.map[row][col1].type == 3) && FLY)) {

            if(GameActivity.level.isBomb(col1*Tile.TILE_WIDTH, row*Tile.TILE_HEIGHT) && bombBonusStep >= 1)
            {
                isBomb = true;
            }
            else
            {
                isBomb = false;
                Log.v("PUO", "PUO ANDARE GIU A RIGA:" + row + "   COL:" + col1);
                toReturn = true;
            }

        }

        return toReturn;
    }

    public boolean canGoLeft(float pX, float pY, float pAmount) {

        boolean toReturn = false;

        // Rows of the top edge and of the last pixel before the bottom edge, and the column of the
        // pixel just left of the left edge.
        int row1 = (int) (((pY - 32)) / Tile.TILE_HEIGHT);
        int row2 = (int) (((pY + 32) - 1) / Tile.TILE_HEIGHT);
        int col = (int) (((pX - 32) - 1) / Tile.TILE_WIDTH);

        if (row2 < 13 && (pX - 32) > 0 &&
                (((GameActivity.level.map[row1][col].type == 1 && GameActivity.level.map[row2][col].type == 1)
                        || (GameActivity.level.map[row1][col].type == 5 && GameActivity.level.map[row2][col].type == 5)
                        || (GameActivity.level.map[row1][col].type == 7 && GameActivity.level.map[row2][col].type == 7)
                        || (GameActivity.level.map[row1][col].type == 4) && GameActivity.level.map[row2][col].type == 4
                        && GameActivity.portal || (GameActivity.level.map[row1][col].type == 3) && FLY))) {

            if(GameActivity.level.isBomb(col*Tile.TILE_WIDTH, row1*Tile.TILE_HEIGHT) && bombBonusStep >= 1)
            {
                isBomb = true;
            }
            else
            {
                isBomb = false;
                toReturn = true;
            }

        }

        return toReturn;
    }

    public boolean canGoRight(float pX, float pY, float pAmount) {

        boolean toReturn = false;

        int row1 = (int) (((pY - 32) / Tile.TILE_HEIGHT));
        int row2 = (int) ((pY + 32) - 1) / Tile.TILE_HEIGHT;
        // Column pAmount pixels past the right edge; move passes 31.
        int col = (int) ((pX + 32 + (int)pAmount) / Tile.TILE_WIDTH);

        if (col < 15 && ((GameActivity.level.map[row1][col].type == 1 && GameActivity.level.map[row2][col].type == 1)
                || (GameActivity.level.map[row1][col].type == 5 && GameActivity.level.map[row2][col].type == 5)
                || (GameActivity.level.map[row1][col].type == 7 && GameActivity.level.map[row2][col].type == 7)
                || (GameActivity.level.map[row1][col].type == 4) && GameActivity.level.map[row2][col].type == 4
                && GameActivity.portal || (GameActivity.level.map[row1][col].type == 3) && FLY)) {

            if(GameActivity.level.isBomb(col*Tile.TILE_WIDTH, row1*Tile.TILE_HEIGHT) && bombBonusStep >= 1)
                isBomb = true;
            else
            {
                isBomb = false;
                toReturn = true;
            }
        }

        return toReturn;
    }

	/**
	 * Loops two frames at 100 ms each: 1 is up with frames 2-3, 2 is right with 6-7, 3 is down
	 * with 0-1, and 4 is left with 4-5. Other values leave the animation unchanged.
	 */
	public void animation(int direction) {

		switch (direction) {

		case 1:
			animate(new long[] { 100, 100 }, 2, 3, true);
			break;

		case 2:
			animate(new long[] { 100, 100 }, 6, 7, true);
			break;

		case 3:
			animate(new long[] { 100, 100 }, 0, 1, true);
			break;

		case 4:
			animate(new long[] { 100, 100 }, 4, 5, true);
			break;

		}
	}
}
