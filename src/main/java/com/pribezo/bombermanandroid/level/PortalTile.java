/*
 * This is a Tile subclass that adds nothing; addToMap builds it for type 4.
 */
package com.pribezo.bombermanandroid.level;

public class PortalTile extends Tile{
	public PortalTile(int x, int y, int type){
		super(x,y,type);
	}
}
