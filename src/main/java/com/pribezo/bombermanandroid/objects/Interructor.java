/*
 * Stores a source cell and a destination cell; the constructor takes both source values first.
 */
package com.pribezo.bombermanandroid.objects;

public class Interructor {
	public int destRow;
	public int destCol;
	public int sRow;
	public int sCol;
	public Interructor(int sR, int sC, int dR, int dC){
			destRow = dR;
			destCol = dC;
			sRow = sR;
			sCol = sC;
		}
	
}
