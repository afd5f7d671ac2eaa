/*
 * Screen contract that BaseGame drives: create is called on each switch, and input goes to the
 * game stage first, then the back stage.
 */
package com.evdevel.gdx.core.base;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

public interface BaseScreen extends Screen {
	/** 创建界面，由BaseGame.change调用 */
	public void create();

	public Stage getBackStage();

	public Stage getGameStage();

	public void setTag(String tag);

	public String getTag();
}
