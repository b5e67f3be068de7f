/*
 * This is a Tile subclass that adds nothing; addToMap builds it for type 3.
 */
package com.pribezo.bombermanandroid.level;

public class DestroyableTile extends Tile{
	public DestroyableTile(int x, int y, int type){
		super(x,y,type);
	}
}
