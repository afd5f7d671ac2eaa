package org.evdevel.mecha.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 装备列表. Each list getter returns a new list of the rows of its type, in table order, so
 * callers may add to or remove from it.
 */
public class Equipments<T> {
	private List<T> equipments = new ArrayList<T>();
	private Map<Integer, T> equipMap = new HashMap<Integer, T>();

	public void add(T equipment) {
		equipments.add(equipment);
		equipMap.put(((Equipment) equipment).getId(), equipment);
	}

	private List<T> getByType(int type) {
		List<T> list = new ArrayList<T>();
		for (T equipment : equipments) {
			if (((Equipment) equipment).getType() == type)
				list.add(equipment);
		}
		return list;
	}

	public List<T> getWeaponMelees() {
		return getByType(1);
	}

	public List<T> getWeaponGuns() {
		return getByType(2);
	}

	public List<T> getWeaponMissiles() {
		return getByType(3);
	}

	public List<T> getArmorHeads() {
		return getByType(4);
	}

	public List<T> getArmorClotheses() {
		return getByType(5);
	}

	public List<T> getArmorShoe() {
		return getByType(6);
	}

	/** 技能 (type 7) */
	public List<T> getDrugEnergys() {
		return getByType(7);
	}

	/** 芯片 (type 8) */
	public List<T> getDrugChips() {
		return getByType(8);
	}

	public List<T> getGifts() {
		return getByType(13);
	}

	public List<T> getCrystalGifts() {
		return getByType(14);
	}

	public Map<Integer, T> getEquipMap() {
		return equipMap;
	}
}
