/*
 * This is a Tile subclass that adds nothing; addToMap builds it for type 1.
 */
package com.pribezo.bombermanandroid.level;

public class PavementTile extends Tile{
	public PavementTile(int x, int y, int type){
		super(x,y,type);
	}
}
