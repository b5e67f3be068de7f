/*
 * Describes a grid map to a path finder: its row and column counts, blocked cells per entity, step
 * costs and a callback for each visited tile.
 */
package org.andengine.util.algorithm.path;

public interface ITiledMap<T> {
	public int getTileRows();
	public int getTileColumns();

	public boolean isTileBlocked(final T pEntity, final int pRow, final int pColumn);

	public float getStepCost(final T pEntity, final int pFromRow, final int pFromColumn, final int pToRow, final int pToColumn);

	public void onTileVisitedByPathFinder(final int pRow, final int pColumn);
}
