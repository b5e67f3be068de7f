package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's menu scene: an item added is attached and takes touches; lifting the
 * finger on an item tells the click listener.
 */
public class MenuScene extends Scene {
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.attachChild((Entity) pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if(!(pTouchArea instanceof IMenuItem)) {
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		// Down and move only claim the touch here; AndEngine's MenuScene also selects the item on
		// them and unselects it after the click.
		if(pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP) {
			return true;
		}
		return this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY);
	}
}
