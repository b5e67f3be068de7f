package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.ITouchArea;

/**
 * Stand-in for AndEngine's menu item: a touch area with an ID.
 */
public interface IMenuItem extends IEntity, ITouchArea {
	public int getID();
}
