/*
 * Forwards every click that ClickListener detects to the abstract onClicked, with the same event
 * and position.
 */
package com.evdevel.gdx.core.interfaces;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 单击监听器，每次点击调用一次onClicked
 */
public abstract class SingleClickListener extends ClickListener {

	@Override
	public void clicked(InputEvent event, float x, float y) {
		onClicked(event, x, y);
	}

	public abstract void onClicked(InputEvent event, float x, float y);
}
