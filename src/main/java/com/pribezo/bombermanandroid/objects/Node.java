/*
 * Holds a grid cell with an isLast flag and a direction; row, col and isLast cannot change after
 * construction, but dir can.
 */
package com.pribezo.bombermanandroid.objects;

public class Node {
		private int row;
		private int col;
		private boolean isLast;
		public int dir;
		public Node(int r, int c, boolean l, int d){
			row = r;
			col = c;
			isLast = l;
			dir = d;
		}
		public int getRow() {
			return row;
		}
		public int getCol() {
			return col;
		}
		public boolean getIsLast() {
			return isLast;
		}
}
