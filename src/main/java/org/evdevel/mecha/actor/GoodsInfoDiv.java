package org.evdevel.mecha.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

import org.evdevel.mecha.vo.Equipment;

/**
 * 装备格 of PlayerEquipInfo: a GoodsDiv whose equipment is also given as a list (empty when none).
 */
public class GoodsInfoDiv extends GoodsDiv {

	public GoodsInfoDiv(TextureRegion frame) {
		super(frame);
	}

	public List<Equipment> getEquips() {
		List<Equipment> equips = new ArrayList<Equipment>();
		if (getEquipment() != null)
			equips.add(getEquipment());
		return equips;
	}
}
