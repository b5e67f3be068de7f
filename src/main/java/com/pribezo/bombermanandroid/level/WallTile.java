/*
 * This is a Tile subclass that adds nothing; addToMap builds it for type 2.
 */
package com.pribezo.bombermanandroid.level;

public class WallTile extends Tile{
	public WallTile(int x, int y, int type){
		super(x,y,type);
	}
}
