/*
 * Configures BaseShopScreen for skills. The constructor sets type 2 and the shared equipment list
 * before build, and build adds a title and a single left tab.
 */
package org.evdevel.mecha.screens;

import com.evdevel.gdx.core.base.BaseShopScreen;

import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;

/**
 * 技能强化: the three skill tracks, unlocked with crystals (shop type 2).
 */
public class SkillShoppingScreen extends BaseShopScreen {

	public SkillShoppingScreen() {
		setShopType(2);
		setEquipmentList(PubAssets.equipments);
	}

	@Override
	protected void build() {
		super.build();
		setTitle(LoadHomeAssets.repairshopping_font);
		setLeftInfo(new String[] { "技能" });
	}
}
