/*
 * Lets a path finder query a grid map for entities of type T: its size, blocked cells, step costs
 * and visited-tile callbacks.
 */
package org.andengine.extension.tmx;

public interface ITiledMap<T> {
	public int getTileRows();
	public int getTileColumns();

	public boolean isTileBlocked(final T pEntity, final int pRow, final int pColumn);

	public float getStepCost(final T pEntity, final int pFromRow, final int pFromColumn, final int pToRow, final int pToColumn);

	public void onTileVisitedByPathFinder(final int pRow, final int pColumn);
}
