package com.pribezo.bombermanandroid.level;

// Primitiva tile^^ altre classi ereditate

public class Tile {
	public int type; // 1 pavimento, 2 muro, 3 muro distruttibile, 4 portale, 5 leva, 6 cancello, 7 lava
	public boolean passed;
	public int upg;
	public int x,y;
	public long exploded;
	public boolean state;
	public long lastSwitch;
	public int sub;
	public static final int TILE_WIDTH=64;
	public static final int TILE_HEIGHT=64;
	/**
	 * Stores pixels, index*64; Level.addToMap passes the row as x, so row 3 gives x=192.
	 */
	public Tile(int x, int y, int type){
		this.x=x*TILE_WIDTH;
		this.y=y*TILE_HEIGHT;
		this.type=type;
		this.exploded=0;
		this.upg=0;
		this.state=false;
		this.lastSwitch=0;
		this.sub=0;
	}
}
