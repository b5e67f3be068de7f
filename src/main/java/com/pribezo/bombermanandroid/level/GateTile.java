/*
 * This is a Tile subclass that adds nothing; addToMap builds it for type 6.
 */
package com.pribezo.bombermanandroid.level;

public class GateTile extends Tile{
	public GateTile(int x, int y, int type){
		super(x,y,type);
	}
}
