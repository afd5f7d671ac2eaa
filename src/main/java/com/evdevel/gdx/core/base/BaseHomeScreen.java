/*
 * Base for screens reached from the home screen. It shows the home background and a close button
 * in the top-right corner that returns to HomeScreen, and it offers setTitle to centre a title
 * image near the top of gameLayout.
 */
package com.evdevel.gdx.core.base;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.GameScreen;

import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.screens.HomeScreen;

/**
 * 首页的二级界面: the home background, a title at the top and the shut button back to HomeScreen.
 */
public abstract class BaseHomeScreen extends GameScreen {

	@Override
	protected Image setBackgroud() {
		return new Image(new TextureRegionDrawable(LoadHomeAssets.background));
	}

	@Override
	protected void build() {
		super.build();
		Image shut = new Image(PubAssets.shut_button);
		// Top-right corner: x is the layout width minus the button width, and y is the layout
		// height minus the button height.
		shut.setPosition(gameLayout.getWidth() - shut.getWidth(), gameLayout.getHeight() - shut.getHeight());
		shut.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Switches without loading any assets; setScreen disposes of this screen.
				BaseGame.getIntance().change(new HomeScreen(), false);
			}
		});
		gameLayout.addActor(shut);
	}

	/**
	 * 设置标题, centred at the top.
	 */
	public void setTitle(TextureAtlas.AtlasRegion region) {
		Image title = new Image(region);
		// Centred horizontally and 8 pixels below the top. For example, a 960-wide layout with a
		// 300-wide title gives x = 330.
		title.setPosition((gameLayout.getWidth() - title.getWidth()) / 2, gameLayout.getHeight() - title.getHeight() - 8);
		gameLayout.addActor(title);
	}
}
