/*
 * Builds the bag screen after the base layout. It sets the title and adds one equipment panel,
 * bound to the stage, at x 230.
 */
package org.evdevel.mecha.screens;

import com.evdevel.gdx.core.base.BaseHomeScreen;

import org.evdevel.mecha.actor.PlayerEquipInfo;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.utils.Singleton;

/**
 * 储物箱: the hero's figure, attack, energy and equipped items.
 */
public class BagScreen extends BaseHomeScreen {

	@Override
	protected void build() {
		super.build();
		setTitle(LoadHomeAssets.bag_font);
		PlayerEquipInfo playerEquipInfo = new PlayerEquipInfo(gameStage);
		// The panel reads the hero held in Singleton, so that hero must be set before this screen
		// builds.
		playerEquipInfo.updata(Singleton.getIntance().getHero());
		playerEquipInfo.setPosition(230, 0);
		gameLayout.addActor(playerEquipInfo);
	}

	/**
	 * Nothing is fetched here; the panel uses data already in memory.
	 */
	@Override
	protected void loadData() {
	}
}
