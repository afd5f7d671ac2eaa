package org.evdevel.mecha.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evdevel.gdx.core.base.BaseShopScreen;

import org.evdevel.mecha.actor.TitleBarItem;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;

/**
 * 商城: parts and materials for crystals, gifts and crystal packs billed (shop type 3).
 */
public class ShoppingScreen extends BaseShopScreen {
	private boolean recharge; // 打开充值标签

	/**
	 * @param recharge true opens on the recharge tab (crystal packs) instead of the first one
	 */
	public ShoppingScreen(boolean recharge) {
		this.recharge = recharge;
		setShopType(3);
		setEquipmentList(PubAssets.equipments);
	}

	@Override
	protected void build() {
		super.build();
		setTitle(LoadHomeAssets.shopping_font);
		setLeftInfo(new String[] { "部件", "素材", "礼包", "充值" });
	}

	@Override
	public void changeTitleBarItem(Actor actor) {
		// loadData opens tab 0; when asked, that first call opens tab 3 (its sibling named "3").
		if (recharge) {
			recharge = false;
			actor = actor.getParent().findActor("3");
			for (Actor item : actor.getParent().getChildren()) {
				if (item instanceof TitleBarItem)
					((TitleBarItem) item).setSelected(item == actor);
			}
		}
		super.changeTitleBarItem(actor);
	}
}
