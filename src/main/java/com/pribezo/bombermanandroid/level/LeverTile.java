/*
 * This is a Tile subclass that adds nothing; addToMap builds it for type 5.
 */
package com.pribezo.bombermanandroid.level;

public class LeverTile extends Tile{
	public LeverTile(int x, int y, int type){
		super(x,y,type);
	}
}
