/*
 * This is a Tile subclass that adds nothing; addToMap builds it for type 7.
 */
package com.pribezo.bombermanandroid.level;

public class LavaTile extends Tile{
	public LavaTile(int x, int y, int type){
		super(x,y,type);
	}
}
