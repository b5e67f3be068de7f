/*
 * Holds one level's tile grid and the lists of bombs, explosions, destroyed blocks, upgrades,
 * enemies and switches, and applies the game rules to them. addToMap fills the grid and
 * assignUpgrades hides upgrades under destructible blocks. placeBomb adds bombs at the player's
 * cell, and explode spreads fire along rows and columns, chaining into other bombs. Results go
 * back through static fields of GameActivity: points, the portal flag, and the drawDestroyed and
 * shouldDrawExp redraw flags. Entries are usually flagged rather than removed, and the drawing
 * side is left to act on the flags.
 */
package com.pribezo.bombermanandroid.level;

import android.util.Log;

import com.pribezo.bombermanandroid.GameActivity;
import com.pribezo.bombermanandroid.Monster;
import com.pribezo.bombermanandroid.objects.Bomb;
import com.pribezo.bombermanandroid.objects.Destroyed;
import com.pribezo.bombermanandroid.objects.Explosion;
import com.pribezo.bombermanandroid.objects.Interructor;
import com.pribezo.bombermanandroid.objects.Lava;
import com.pribezo.bombermanandroid.objects.Lever;
import com.pribezo.bombermanandroid.objects.Upgrade;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Level {
	/**
	 * The grid is indexed [row][col], 14 rows by 15 columns. Pixel positions are the column or row
	 * times 64.
	 */
	public Tile map[][];
	public ArrayList<Bomb> bombs = new ArrayList<Bomb>();
	public ArrayList<Explosion> explosions = new ArrayList<Explosion>();
	public ArrayList<Destroyed> destroyed = new ArrayList<Destroyed>();
	public ArrayList<Upgrade> upgrades = new ArrayList<Upgrade>();
	public ArrayList<Monster> enemies = new ArrayList<Monster>();
	public ArrayList<Lever> lever = new ArrayList<Lever>();
	public ArrayList<Interructor> interructors = new ArrayList<Interructor>();
	public ArrayList<Lava> lava = new ArrayList<Lava>();
	/**
	 * These are pending upgrade counts. assignUpgrades places that many of each kind and counts
	 * each one down to zero.
	 */
	public int upg_redbomb=0;
	public int upg_ext=0;
	public int upg_inc=0;
	public int upg_bombte=0;
	public int upg_wing=0;
	
	public Level(){
		map= new Tile[14][15];
	}
	
	public void configure(int level){
		ConfigureLevel.configure(level);
	}
	/**
	 * Moves each enemy once per call. It can only set GameActivity.portal to true, once the enemy
	 * list is empty.
	 */
	public void moveMonsters(){
		for(int x=0;x<enemies.size();x++){
			enemies.get(x).move();
		}
		if(allDestroyed()){
			GameActivity.portal = true;
		}
	}
	/**
	 * Each kind keeps drawing random cells until one is a destructible block (type 3) with no
	 * upgrade. That cell gets the kind's code (2 redbomb, 3 ext, 1 inc, 4 bombte, 5 wing) and an
	 * Upgrade at column*64, row*64. Math.random()*12 cast to int gives rows 0 to 11, and the
	 * columns run 0 to 13. The level needs at least as many free type 3 cells in that range as the
	 * counters add up to, or a search loop never ends.
	 */
	public void assignUpgrades(){
		if(upg_redbomb > 0){
			do{
				boolean valid=false;
				int rand_row_upg;
				int rand_col_upg;
				do{ // SCEGLIAMO UNA POSIZIONE CASUALE IN CUI METTERE UN UPGRADE
				  rand_row_upg=(int) (Math.random()*12);
				  rand_col_upg=(int) (Math.random()*14);
				  if(map[rand_row_upg][rand_col_upg].type == 3 && map[rand_row_upg][rand_col_upg].upg == 0) valid = true;
				}while(!valid);
				map[rand_row_upg][rand_col_upg].upg=2; // 2 rw
				
				Upgrade temp = new Upgrade(rand_col_upg*Tile.TILE_WIDTH, rand_row_upg*Tile.TILE_HEIGHT, GameActivity.redBombUpgrade,GameActivity.objectVertex,rand_row_upg,rand_col_upg,2,true);
				upgrades.add(temp);
				upg_redbomb=upg_redbomb-1;
			}while(upg_redbomb>0);
		}
		if(upg_ext > 0){
			do{
				boolean valid=false;
				int rand_row_upg;
				int rand_col_upg;
				do{ // SCEGLIAMO UNA POSIZIONE CASUALE IN CUI METTERE UN UPGRADE
				  rand_row_upg=(int) (Math.random()*12);
				  rand_col_upg=(int) (Math.random()*14);
				  if(map[rand_row_upg][rand_col_upg].type == 3 && map[rand_row_upg][rand_col_upg].upg == 0) valid = true;
				}while(!valid);
				map[rand_row_upg][rand_col_upg].upg=3; //3 ext
				Upgrade temp = new Upgrade(rand_col_upg*Tile.TILE_WIDTH, rand_row_upg*Tile.TILE_HEIGHT, GameActivity.extUpgrade,GameActivity.objectVertex,rand_row_upg,rand_col_upg,3,true);
				upgrades.add(temp);
				upg_ext=upg_ext-1;
			}while(upg_ext>0);
		}
		if(upg_inc > 0){
			do{
				boolean valid=false;
				int rand_row_upg;
				int rand_col_upg;
				do{ // SCEGLIAMO UNA POSIZIONE CASUALE IN CUI METTERE UN UPGRADE
				  rand_row_upg=(int) (Math.random()*12);
				  rand_col_upg=(int) (Math.random()*14);
				  if(map[rand_row_upg][rand_col_upg].type == 3 && map[rand_row_upg][rand_col_upg].upg == 0) valid = true;
				}while(!valid);
				map[rand_row_upg][rand_col_upg].upg=1; //1 inc
				Upgrade temp = new Upgrade(rand_col_upg*Tile.TILE_WIDTH, rand_row_upg*Tile.TILE_HEIGHT, GameActivity.incUpgrade,GameActivity.objectVertex,rand_row_upg,rand_col_upg,1,true);
				upgrades.add(temp);
				upg_inc=upg_inc-1;
			}while(upg_inc>0);
		}
		if(upg_bombte > 0){
			do{
				boolean valid=false;
				int rand_row_upg;
				int rand_col_upg;
				do{ // SCEGLIAMO UNA POSIZIONE CASUALE IN CUI METTERE UN UPGRADE
				  rand_row_upg=(int) (Math.random()*12);
				  rand_col_upg=(int) (Math.random()*14);
				  if(map[rand_row_upg][rand_col_upg].type == 3 && map[rand_row_upg][rand_col_upg].upg == 0) valid = true;
				}while(!valid);
				map[rand_row_upg][rand_col_upg].upg=4; //4 bombte
				Upgrade temp = new Upgrade(rand_col_upg*Tile.TILE_WIDTH, rand_row_upg*Tile.TILE_HEIGHT, GameActivity.bombteUpgrade,GameActivity.objectVertex,rand_row_upg,rand_col_upg,4,true);
				upgrades.add(temp);
				upg_bombte=upg_bombte-1;
			}while(upg_bombte>0);
		}
		if(upg_wing > 0){
			do{
				boolean valid=false;
				int rand_row_upg;
				int rand_col_upg;
				do{ // SCEGLIAMO UNA POSIZIONE CASUALE IN CUI METTERE UN UPGRADE
				  rand_row_upg=(int) (Math.random()*12);
				  rand_col_upg=(int) (Math.random()*14);
				  if(map[rand_row_upg][rand_col_upg].type == 3 && map[rand_row_upg][rand_col_upg].upg == 0) valid = true;
				}while(!valid);
				map[rand_row_upg][rand_col_upg].upg=5; //5 wing
				Upgrade temp = new Upgrade(rand_col_upg*Tile.TILE_WIDTH, rand_row_upg*Tile.TILE_HEIGHT, GameActivity.wingUpgrade,GameActivity.objectVertex,rand_row_upg,rand_col_upg,5,true);
				upgrades.add(temp);
				upg_wing--;
			}while(upg_wing>0);
		}
	}
	/**
	 * Only the first upgrade at the cell is flagged and its tile code cleared. The list entry
	 * itself stays until something acts on toRemove.
	 */
	public void removeUpgrade(int row, int col){
		for(int x=0;x<upgrades.size();x++){
			if(upgrades.get(x).row == row && upgrades.get(x).col == col){
				upgrades.get(x).toRemove=true;
				map[row][col].upg=0;
				break;
			}
		}
	}
	/**
	 * x is the row index and y the column, as in map.
	 */
	public void setMapSub(int x, int y, int sub){
		map[x][y].sub=sub;
	}
	/**
	 * Levers, switches, lava, the grid and the upgrade counters are left as they are.
	 */
	public void clearAll(){
		bombs.clear();
		explosions.clear();
		destroyed.clear();
		upgrades.clear();
		enemies.clear();
	}

	/**
	 * x is the row and y the column. A type outside 1 to 7 leaves the cell unchanged.
	 */
	public void addToMap(int x, int y, int type){
		switch(type){
		case 1:{  // type=1 pavimento 
			map[x][y]=new PavementTile(x,y,type);
		}break;
		case 2:{ // type=2 muro
			map[x][y]=new WallTile(x,y,type);
		}break;
		case 3:{ // type=3 muro distruttibile
			map[x][y]=new DestroyableTile(x,y,type);
		}break;
		case 4:{ // type=4 portale
			map[x][y]=new PortalTile(x,y,type);
		}break;
		case 5:{ // type=5 leva
			map[x][y]=new LeverTile(x,y,type);
		}break;
		case 6:{
			map[x][y] = new GateTile(x,y,type);
		}break;
		case 7:{
			map[x][y] = new LavaTile(x,y,type);
		}break;
		}
	}
	/**
	 * Adding 32, half a tile, lets the player's centre pick the cell. For example, getX 100 gives
	 * 132/64 = 2, so x = 128. A bomb is placed only on pavement with no bomb already at exactly
	 * that snapped spot.
	 */
	public void placeBomb(TiledTextureRegion bomb){
		float x=(((int) ((GameActivity.playert.getX())+32)/Tile.TILE_WIDTH)*Tile.TILE_WIDTH);
		float y=(((int) ((GameActivity.playert.getY())+32)/Tile.TILE_HEIGHT)*Tile.TILE_HEIGHT);
		if(!isBomb(x,y) && canPlaceBomb(x,y)){
			
			GameActivity.playert.last_bomb=System.currentTimeMillis();
			// The bomb's type comes from the player's current bomb kind; explode later gives type
			// 2 a reach of 3 and stops type 1 at the first block.
			int type= GameActivity.playert.CURRENT_BOMB;
			
			Bomb temp = new Bomb(x,y,bomb,GameActivity.bombVertex,System.currentTimeMillis(),type);
			bombs.add(temp);
			// Se avevo il boost dirompente devo resettarlo
			GameActivity.playert.bombBonusStep = 0;
		}
	}
	/**
	 * type is the tile type the caller found, passed as 0 for pavement. Only 3 destroys the block.
	 */
	private void placeExplosion(int row, int col,int type){
		float x=col*Tile.TILE_WIDTH;
		float y=row*Tile.TILE_HEIGHT;
		
		Explosion temp = new Explosion(x,y,GameActivity.explosion,GameActivity.objectVertex);
		explosions.add(temp);
		
		// se la posizione è di blocco distruttibile si elimina il blocco Map
		if(type==3){
			// Destroying a block scores points, adds a rubble sprite and reveals any upgrade
			// hidden at that cell. It also turns the tile into pavement (type 1), so later fire
			// and movement pass through.
			GameActivity.POINTS+=GameActivity.DESTROY_REWARD;
			Destroyed tempo = new Destroyed(x,y,GameActivity.destroyedTile,GameActivity.sharedVertex);
			destroyed.add(tempo);
			for(int xx=0;xx<upgrades.size();xx++){
				if(upgrades.get(xx).row == row && upgrades.get(xx).col == col) upgrades.get(xx).visible=true;
			}
			map[row][col].type=1;
		}
	}
    /**
     * The first switch whose source cell matches opens its target gate: rubble is drawn there and
     * the tile becomes pavement. With no match, nothing changes.
     */
    public void addGateDestroyed(int row, int col){
    	int dRow=0,dCol=0;
    	for(int x=0;x<interructors.size();x++){
    		if(interructors.get(x).sRow == row &&  interructors.get(x).sCol == col){
    		 dRow= interructors.get(x).destRow;
    		 dCol= interructors.get(x).destCol;
    		 Destroyed tempo = new Destroyed(dCol*Tile.TILE_WIDTH, dRow*Tile.TILE_HEIGHT, GameActivity.destroyedTile,GameActivity.sharedVertex);
	  		 destroyed.add(tempo);
	  		 map[dRow][dCol].type=1;
	  		 GameActivity.drawDestroyed=true;
	  		 break;
    		}
    	}
    }
    /**
     * Puts the gate (type 6) back on the switch's target cell, then drops the first Destroyed
     * sprite lying on that gate cell.
     */
    public void removeGateDestroyed(int row, int col){
    	// sRow and sCol are only used in the log line. With no matching switch, dRow and dCol stay
    	// 0, so the search below looks at cell 0,0.
    	int dRow=0,dCol=0,sRow=0,sCol=0;
    	for(int x=0;x<interructors.size();x++){
    		if(interructors.get(x).sRow == row &&  interructors.get(x).sCol == col){
    		 dRow= interructors.get(x).destRow;
    		 dCol= interructors.get(x).destCol;
    		 sRow= interructors.get(x).sRow; 
    		 sCol= interructors.get(x).sCol;
    		 map[dRow][dCol].type=6; // Allora metti il cancello
    		 break;
    		}
    	}
    	 // Removing through the iterator lets the entry be deleted while the list is being walked.
    	 Iterator<Destroyed> destroyede = destroyed.iterator();
    	 while (destroyede.hasNext()) {
    		 Destroyed thisDes = destroyede.next();
    		  Log.v("THISDES", "GATEROW:" + row + "   GATECOL:" +col+ "      DROW:" +sRow+ "   DCOL:" +sCol);
    		 // Sprite pixel positions divided by 64 give grid indices to compare with the gate's.
    		 if (dRow == thisDes.getY()/Tile.TILE_HEIGHT && dCol == thisDes.getX()/Tile.TILE_WIDTH){
    			 Log.v("RIM", "RIMOSSO DESTROYED");
    			 GameActivity.scene.detachChild(thisDes);
    			 destroyede.remove();
    			 break;
    		 }
    	 }
    }
	/**
	 * The coordinates are already tile-aligned pixels, so dividing by 64 gives the cell. Only
	 * pavement (type 1) accepts a bomb.
	 */
	private boolean canPlaceBomb(float x,float y){
		int row=((int) (y)/Tile.TILE_HEIGHT);
		int col=((int) (x)/Tile.TILE_WIDTH);
		if(map[row][col].type!=1) return false;
		else return true;
	}
	/**
	 * Bombs sit on multiples of 64, so exact float equality with the snapped coordinates is
	 * enough. The first match returns at once.
	 */
	public boolean isBomb(float x, float y) {
		boolean found=false;
		if(bombs.size()>0){
			for(int i=0;i<bombs.size();i++){
				if(bombs.get(i).getX() == x && bombs.get(i).getY() == y){
					found = true;
					return found;
				}
			}
		}
		return found;
	}
	public void explode(int x, int which) // which: 0 tutte le direzioni , 1 ricorsione da destra a sinistra, 2 ricorsione da sinistra a destra, 3 ricorsione dall'alto verso il basso, 4 ricorsione dal basso verso l'alto
	{
		// A bomb explodes once: marking it first ends a chain that comes back round to it.
		if(bombs.get(x).exploded) return;
		bombs.get(x).exploded=true;
		// The reach is the global bomb length, or 3 for type 2 bombs. Each arm covers the bomb's
		// own cell plus that many cells.
		int length=GameActivity.BOMB_LENGTH;
		if(bombs.get(x).type==2) length=3;
		
		int cc_start,cc_end,row,rr_start,rr_end,col;
		// Example: a bomb at pixel 192,128 with length 2 is in column 3, row 2, and its left arm
		// covers columns 3, 2 and 1.
		cc_start=((int) bombs.get(x).getX())/Tile.TILE_WIDTH;
		cc_end=cc_start-length;
		row=((int) bombs.get(x).getY())/Tile.TILE_HEIGHT;
		// A bomb reached by another blast skips the arm pointing back at it. One found while going
		// left is exploded with 2, which skips its right arm, and the other directions pair the
		// same way.
		if(which!=1){
			for(int xx = cc_start; xx >= cc_end;xx--){
				if(xx>=0){
					// getBombId also returns 0 when there is no bomb, so isBomb decides presence.
					// The != x test keeps a bomb from re-triggering itself on its own cell.
					int getBomb = getBombId(xx*Tile.TILE_WIDTH, row*Tile.TILE_HEIGHT);
					if(isBomb(xx*Tile.TILE_WIDTH, row*Tile.TILE_HEIGHT)  && getBomb != x){
						Log.v("RICORSIVA", "ORA RICHIAMO RICORSIVA INDIETRO ORIZZONTALE");
						explode(getBomb, 2);
					}
					// Fire continues over pavement. A destructible block is destroyed and stops a
					// type 1 bomb, while other bomb types go on through it. Any other tile ends
					// the arm before placing fire.
					if(map[row][xx].type==1){
						placeExplosion(row, xx,0);
					}
					else if(map[row][xx].type==3){
						placeExplosion(row, xx,3);
						if(bombs.get(x).type==1){
							break;
						}
					}
					else{
						break;
					}
				}
			}
		}
		if(which!=2){
			cc_start = ((int) bombs.get(x).getX())/Tile.TILE_WIDTH;
			cc_end=cc_start+length;
			row=((int) bombs.get(x).getY())/Tile.TILE_HEIGHT;
			// The bounds are 0 to 14 for columns and 0 to 12 for rows, so the down arm never
			// reaches row 13.
			for(int xx=cc_start;xx<=cc_end;xx++){
				if(xx<15){
					int getBomb = getBombId(xx*Tile.TILE_WIDTH, row*Tile.TILE_HEIGHT);
					if(isBomb(xx*Tile.TILE_WIDTH, row*Tile.TILE_HEIGHT) && getBomb != x){
						Log.v("PRESeNTe", "BOMBA RICORSIVA TROVATA");
						explode(getBomb, 1);
						Log.v("PRESENTE", "ESPLOSA BOMBA RICORSIVA");
					}
					if(map[row][xx].type==1){
						placeExplosion(row, xx,0);
						Log.v("FERMA", "MESSA EXP IN ROW:" + row +"    COL:" + xx);
					}
					else if(map[row][xx].type==3){
						placeExplosion(row, xx,3);
						if(bombs.get(x).type==1){
							Log.v("FERMA","FERMA EXP");
							// Setting xx past cc_end ends this arm just as break does in the other
							// three.
							xx=cc_end+1;
						}
					}
					else{
						break;
					}
						
				}
			}
		}
		if(which!=3){
			rr_start = ((int) bombs.get(x).getY())/Tile.TILE_HEIGHT;
			rr_end=rr_start-length;
			col=((int) bombs.get(x).getX())/Tile.TILE_WIDTH;
			for(int yy = rr_start; yy >= rr_end;yy--){
				if(yy>=0){
					int getBomb = getBombId(col*Tile.TILE_WIDTH, yy*Tile.TILE_HEIGHT);
					// Going up exploded with 4 skips the chained bomb's down arm, and 3 from the
					// down arm below skips its up arm. Indexes stay valid because nothing here
					// removes bombs from the list.
					if(isBomb(col*Tile.TILE_WIDTH, yy*Tile.TILE_HEIGHT) && getBomb != x) explode(getBomb, 4);
					if(map[yy][col].type==1){
						placeExplosion(yy, col,0);
					}
					else if(map[yy][col].type==3){
						placeExplosion(yy, col,3);
						if(bombs.get(x).type==1){
							break;
						}
					}
					else{
						break;
					}
				}
			}
		}
		if(which!=4){
			rr_start = ((int) bombs.get(x).getY())/Tile.TILE_HEIGHT;
			rr_end=rr_start+length;
			col=((int) bombs.get(x).getX())/Tile.TILE_WIDTH;
			for(int yy=rr_start;yy<=rr_end;yy++){
				if(yy<13){
					int getBomb = getBombId(col*Tile.TILE_WIDTH, yy*Tile.TILE_HEIGHT);
					if(isBomb(col*Tile.TILE_WIDTH, yy*Tile.TILE_HEIGHT) && getBomb != x) explode(getBomb, 3);
					if(map[yy][col].type==1){
						placeExplosion(yy, col,0);
					}
					else if(map[yy][col].type==3){
						placeExplosion(yy, col,3);
						if(bombs.get(x).type==1){
							break;
						}
					}
					else{
						break;
					}
				}
			}
		}
		// The bomb, flagged above, is removed elsewhere; the drawing side refreshes explosions
		// and destroyed blocks.
		GameActivity.drawDestroyed=true;
		GameActivity.shouldDrawExp=true;
	}
	/**
	 * This is true only when the enemy list is empty.
	 */
	private boolean allDestroyed() {
		boolean result=true;
        if(enemies.size()> 0) result=false;
        return result;
	}
	/**
	 * Returns the index of the first bomb at exactly these pixel coordinates, or 0 if none.
	 */
	private int getBombId(float x, float y){
		int res=0;
		if(bombs.size()>0){
			for(int xx=0;xx<bombs.size();xx++){
				if(bombs.get(xx).getX() == x && bombs.get(xx).getY() == y){
					res=xx;
					break;
				}
			}
		}
		return res;
	}
}
