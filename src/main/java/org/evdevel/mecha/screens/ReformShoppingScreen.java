/*
 * Configured entirely through BaseShopScreen. The constructor sets shop type 1 and the shared
 * equipment list before build runs, and build then adds the title and five left tabs.
 */
package org.evdevel.mecha.screens;

import com.evdevel.gdx.core.base.BaseShopScreen;

import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;

/**
 * 改造商店: weapons and armour for gold (shop type 1).
 */
public class ReformShoppingScreen extends BaseShopScreen {

	public ReformShoppingScreen() {
		setShopType(1);
		setEquipmentList(PubAssets.equipments);
	}

	@Override
	protected void build() {
		super.build();
		setTitle(LoadHomeAssets.reformshopping_font);
		setLeftInfo(new String[] { "主武器", "副武器", "头部", "身躯", "腿部" });
	}
}
