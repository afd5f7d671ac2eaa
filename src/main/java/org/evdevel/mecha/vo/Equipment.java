/*
 * Base row for every shop item; subclasses add fields for their type. Equipments indexes these
 * rows by id and filters them by type.
 */
package org.evdevel.mecha.vo;

/**
 * 装备 (one row of the equipment table). buy_mcoin -1 means priced in crystals only.
 */
public class Equipment {
	/**
	 * This is the key in the Equipments id map, where a later row with the same id replaces the
	 * earlier one; Hero uses 0 to mean nothing is equipped.
	 */
	public int id;
	public int type;
	public String equipName;
	public int buy_hcoin;
	public int buy_mcoin;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getEquipName() {
		return equipName;
	}

	public void setEquipName(String equipName) {
		this.equipName = equipName;
	}

	public int getBuy_hcoin() {
		return buy_hcoin;
	}

	public void setBuy_hcoin(int buy_hcoin) {
		this.buy_hcoin = buy_hcoin;
	}

	public int getBuy_mcoin() {
		return buy_mcoin;
	}

	public void setBuy_mcoin(int buy_mcoin) {
		this.buy_mcoin = buy_mcoin;
	}
}
