/*
 * The map and section must be stored in Singleton before this screen builds, because build reads
 * them at once. Build starts that map's music, shows a caption numbered from 1, and adds a shut
 * button in the top right corner. The shut button switches to a new SectionSelectScreen.
 */
package org.evdevel.mecha.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.GameScreen;
import com.evdevel.gdx.core.base.BaseGame;

import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.utils.Singleton;

/**
 * 战斗界面. The fight itself is not part of this code: the screen shows the chosen map and section,
 * plays the map's music, and its shut button goes back to SectionSelectScreen.
 */
public class FightScreen extends GameScreen {

	@Override
	protected void build() {
		super.build();
		int map = Singleton.getIntance().getCurMapIndex();
		int section = Singleton.getIntance().getCurSectionIndex();
		// The map index picks one of six tracks, so curMapIndex must lie in 0..5; any other value
		// throws ArrayIndexOutOfBoundsException.
		Music[] musics = { PubAssets.m0, PubAssets.m1, PubAssets.m2, PubAssets.m3, PubAssets.m4, PubAssets.m5 };
		BaseGame.getIntance().playMusic(musics[map]);

		// The stored indices count from 0, so map 0, section 2 shows as 地图1 第3关.
		Label label = new Label("地图" + (map + 1) + " 第" + (section + 1) + "关", Assets.fontStyle);
		label.setFontScale(1.5f);
		gameLayout.add(label);

		Image shut = new Image(PubAssets.shut_button);
		// The button is placed from gameLayout's size at build time, and later size changes do not
		// move it.
		shut.setPosition(gameLayout.getWidth() - shut.getWidth(), gameLayout.getHeight() - shut.getHeight());
		shut.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Each click builds a fresh SectionSelectScreen rather than reusing an earlier
				// one.
				BaseGame.getIntance().change(new SectionSelectScreen(), false);
			}
		});
		gameLayout.addActor(shut);
	}

	@Override
	protected Image setBackgroud() {
		// The same stage background is used whatever map is chosen.
		return new Image(new TextureRegionDrawable(PubAssets.stage_background));
	}

	@Override
	protected void loadData() {
	}
}
