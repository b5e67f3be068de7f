/*
 * Drives one enemy sprite on the tile grid held in GameActivity.level, in one of two ways chosen
 * by its type. Type 1 walks one tile per call chain, picking at random among open, bomb-free
 * neighbours and avoiding the tile it just left when it has another choice. Each step runs as a
 * PathModifier whose finish callback records the old tile and lets move() plan the next step. Type
 * 2 instead teleports to a random open tile that does not overlap the player, after a random wait.
 * move() has to be called repeatedly; two box-overlap helpers give the collision tests.
 */
package com.pribezo.bombermanandroid;

import com.pribezo.bombermanandroid.level.Tile;
import com.pribezo.bombermanandroid.objects.Node;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Monster extends AnimatedSprite {
    /**
     * Direction of the current step: 0 moves one row down the grid, 1 one column right, 2 one row
     * up and 3 one column left; it picks the walking animation frames.
     */
    private int dir;
    /**
     * Time of the last teleport in milliseconds; starting at 0 makes the first type 2 call
     * teleport at once.
     */
    private long lastTrasp = 0;
    public boolean drawed = false;
    private boolean dontMove = false;

    /**
     * True when no step is in progress; move() only plans while it is set.
     */
    private boolean pathFinished = true;
    /**
     * Counts finished steps; it is only tested for zero, to seed lastPos before the first step.
     */
    private int cont = 0;

    /**
     * Stored as column then row, the same order as nextPoint.
     */
    private int lastPos[]; //ultime coordinate registrare 

    private int nextPoint[]; //prossime coordinate da occupare
    private int type;

    /**
     * Duration in seconds of the PathModifier for each one-tile step, so a smaller value moves
     * faster.
     */
    float vel;

    public Monster(float pX, float pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObject, int dir, int type, float vel) {
        super(pX, pY, pTextureRegion, pVertexBufferObject);
        this.type = type;
        this.vel = vel;
        lastPos = new int[2];
        nextPoint = new int[2];
    }

    /**
     * Collects every neighbour tile whose type is 1 and that holds no bomb, and gives each a flag
     * for whether it is the tile just left; the checks stop at row 12 and column 14, the last ones
     * this grid is indexed to.
     */
    private void calculateNextPoint(int curRow, int curCol) {
        ArrayList<Node> nodes = new ArrayList<Node>();

        if (curRow > 0) {
            if (GameActivity.level.map[curRow - 1][curCol].type == 1 && !GameActivity.level.isBomb(curCol * Tile.TILE_WIDTH, (curRow - 1) * Tile.TILE_HEIGHT)) {
                Node temp = new Node(curRow - 1, curCol, checkLastPosition(curRow - 1, curCol), 2); //SU 2
                nodes.add(temp);

            }
        }

        if (curCol < 14) {
            if (GameActivity.level.map[curRow][curCol + 1].type == 1 && !GameActivity.level.isBomb((curCol + 1) * Tile.TILE_WIDTH, curRow * Tile.TILE_HEIGHT)) {
                Node temp = new Node(curRow, curCol + 1, checkLastPosition(curRow, curCol + 1), 1);
                nodes.add(temp);

            }
        }

        if (curRow < 12) {
            if (GameActivity.level.map[curRow + 1][curCol].type == 1 && !GameActivity.level.isBomb((curCol) * Tile.TILE_WIDTH, (curRow + 1) * Tile.TILE_HEIGHT)) {
                Node temp = new Node(curRow + 1, curCol, checkLastPosition(curRow + 1, curCol), 0);
                nodes.add(temp);

            }
        }

        if (curCol > 0) {
            if (GameActivity.level.map[curRow][curCol - 1].type == 1 && !GameActivity.level.isBomb((curCol - 1) * Tile.TILE_WIDTH, curRow * Tile.TILE_HEIGHT)) {
                Node temp = new Node(curRow, curCol - 1, checkLastPosition(curRow, curCol - 1), 3);
                nodes.add(temp);

            }
        }

        // With a single open neighbour it is taken even if it is the tile just left, which is how
        // a monster turns back in a dead end.
        if (nodes.size() == 1) {
            nextPoint[0] = nodes.get(0).getCol();
            nextPoint[1] = nodes.get(0).getRow();
            dir = nodes.get(0).dir;
        } else if (nodes.size() != 0) {

            // The loop redraws until it hits a tile other than the one just left; it always ends
            // because lastPos names one tile, so with two or more options at most one is rejected.
            boolean valid = false;
            int rand = 0;

            do {
                Random randomGenerator = new Random();
                rand = randomGenerator.nextInt(nodes.size());
                if (!nodes.get(rand).getIsLast()) {
                    valid = true;
                }
            } while (!valid);
            nextPoint[0] = nodes.get(rand).getCol();
            nextPoint[1] = nodes.get(rand).getRow();
            dir = nodes.get(rand).dir;
        } else {
            //in questo caso non si muove
            dontMove = true;
        }
    }

    /**
     * Arguments come as row then column, while lastPos holds column then row, hence the crossed
     * indices.
     */
    private boolean checkLastPosition(int row, int col) {
        return lastPos[0] == col && lastPos[1] == row;
    }

    public void move() {
        if (type == 1) {
            // pathFinished is cleared before planning, so only one step is queued until
            // onPathFinished, or a plan that finds no way, sets it again.
            if (pathFinished) {
                pathFinished = false;
                // Before the first step, lastPos is set to the current tile, which is never one of
                // its neighbours, so no neighbour is wrongly excluded by the initial 0,0 values.
                if (cont == 0) {
                    lastPos[0] = (int) this.mX / Tile.TILE_WIDTH;
                    lastPos[1] = (int) this.mY / Tile.TILE_HEIGHT;
                }

                final int curRow = (int) this.mY / Tile.TILE_HEIGHT;
                final int curCol = (int) this.mX / Tile.TILE_WIDTH;
                calculateNextPoint(curRow, curCol);

                if (!dontMove) {
                    // The path starts from the snapped tile corner rather than the exact position,
                    // so any drift is corrected on every step.
                    PathModifier.Path path = new PathModifier.Path(2).to(curCol * Tile.TILE_WIDTH, curRow * Tile.TILE_HEIGHT).to(nextPoint[0] * Tile.TILE_WIDTH, nextPoint[1] * Tile.TILE_HEIGHT);
                    registerEntityModifier(new PathModifier(vel, path, null, new PathModifier.IPathModifierListener() {

                        public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
                        }

                        // Frames for each direction come in groups of three, 150 ms each, looping:
                        // 6-8 for code 0, 3-5 for 1, 0-2 for 2 and 9-11 for 3.
                        public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                            switch (dir) {
                                case 0:
                                    animate(new long[]{150, 150, 150}, 6, 8, true);
                                    break;
                                case 1:
                                    animate(new long[]{150, 150, 150}, 3, 5, true);
                                    break;
                                case 2:
                                    animate(new long[]{150, 150, 150}, 0, 2, true);
                                    break;
                                case 3:
                                    animate(new long[]{150, 150, 150}, 9, 11, true);
                                    break;
                            }
                        }

                        public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                        }

                        // The tile the step started from becomes lastPos, so the next plan avoids
                        // stepping straight back.
                        public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
                            lastPos[0] = curCol;
                            lastPos[1] = curRow;
                            cont += 1;
                            pathFinished = true;
                        }

                    }));

                } else {
                    // Boxed in: it stands still and plans again on the next call.
                    stopAnimation();
                    dontMove = false;
                    pathFinished = true;
                }
            }
        } else if (type == 2) {
            // The wait is drawn again on every call, from 4000 to 10999 ms, so the teleport time
            // is not fixed.
            int rand = (int) (Math.random() * 7000) + 4000;
            if (lastTrasp < System.currentTimeMillis() - rand) {

                boolean valid = false;
                int rand_row;
                int rand_col;

                // Picks random rows 0-11 and columns 0-13 until the tile is open, has no bomb, and
                // its 64-pixel box does not touch the player's.
                do {
                    rand_row = (int) (Math.random() * 12);
                    rand_col = (int) (Math.random() * 14);

                    if (GameActivity.level.map[rand_row][rand_col].type == 1 && !GameActivity.level.isBomb(rand_col * Tile.TILE_WIDTH, rand_row * Tile.TILE_HEIGHT)) {
                        if (this.isCollide(rand_col * Tile.TILE_WIDTH, rand_row * Tile.TILE_HEIGHT, GameActivity.playert.getX(), GameActivity.playert.getY()) == 0) {
                            valid = true;
                        }
                    }

                } while (!valid);
                this.setPosition(rand_col * Tile.TILE_WIDTH, rand_row * Tile.TILE_HEIGHT);
                lastTrasp = System.currentTimeMillis();
                // animate(300) loops through all frames at 300 ms each after the teleport.
                this.animate(300);
            }
        }
    }

    /**
     * Returns 1 when a 64x64 box at xx,yy meets this monster's box shrunk by 20 pixels per side,
     * and 0 otherwise; for a monster at 0,0 its box spans 20 to 44, so a box at xx = 44 still
     * counts as a hit.
     */
    public int Collide(int xx, int yy) {
        int left1, left2;
        int right1, right2;
        int top1, top2;
        int bottom1, bottom2;

        left1 = (int) this.mX + 20;
        left2 = xx;
        right1 = (int) this.mX + 64 - 20;
        right2 = xx + 64;
        top1 = (int) this.mY+20;
        top2 = yy;
        bottom1 = (int) this.mY+64-20;
        bottom2 =  yy+64;

        // Each test returns 0 as soon as the boxes are apart on one side; the comparisons are
        // strict, so boxes that only share an edge count as colliding.
        if (bottom1 < top2) {
            return 0;
        }
        if (top1 > bottom2) {
            return 0;
        }
        if (right1 < left2) {
            return 0;
        }
        if (left1 > right2) {
            return 0;
        }
        return 1;
    }
    
    /**
     * The same test with two full 64x64 boxes, one at xp,yp and one at xx,yy, ignoring the
     * monster's own position; a player at 100,150 and a tile at 128,192 give bottom 214 against
     * top 192, so they collide and the result is 1.
     */
    public int isCollide(int xx, int yy, float xp, float yp) {
        int left1, left2;
        int right1, right2;
        int top1, top2;
        int bottom1, bottom2;

        left1 = (int) xp;
        left2 = xx;
        right1 = (int) xp + 64;
        right2 = xx + 64;
        top1 = (int) yp;
        top2 = yy;
        bottom1 = (int) yp+64;
        bottom2 =  yy+64;

        if (bottom1 < top2) {
            return 0;
        }
        if (top1 > bottom2) {
            return 0;
        }
        if (right1 < left2) {
            return 0;
        }
        if (left1 > right2) {
            return 0;
        }
        return 1;
    }
}
