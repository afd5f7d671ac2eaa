package org.evdevel.mecha.entity2;

import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.utils.Tools;
import org.evdevel.mecha.vo.Armor;
import org.evdevel.mecha.vo.Equipment;
import org.evdevel.mecha.vo.Role;
import org.evdevel.mecha.vo.Weapon;

/**
 * 主角, filled by Tools.getObjectByMap from the server's "hero" object. The six equipment fields
 * hold equipped ids (0 = none); drug, stoptime and allhurt the highest owned skill id of each
 * track (0 = none). attack and energy are not sent: init() computes them.
 */
public class Hero {
	public String user_nickname;
	public int user_level;
	public int melees;
	public int head;
	public int gun;
	public int clothes;
	public int missile;
	public int shoe;
	public int drug;
	public int stoptime;
	public int allhurt;

	private int attack;
	private int energy;

	/**
	 * Base attack and energy of the Role row for user_level, plus the equipped weapons' attack
	 * and the equipped armour's addEnergy.
	 */
	public void init() {
		attack = 0;
		energy = 0;
		for (Role role : PubAssets.roles) {
			if (role.getLevel() == user_level) {
				attack = role.getAttack();
				energy = role.getEnergy();
			}
		}
		for (int id : new int[] { melees, gun, missile }) {
			Weapon weapon = (Weapon) PubAssets.equipments.getEquipMap().get(id);
			if (weapon != null)
				attack += weapon.getAttack();
		}
		for (int id : new int[] { head, clothes, shoe }) {
			Armor armor = (Armor) PubAssets.equipments.getEquipMap().get(id);
			if (armor != null)
				energy += armor.getAddEnergy();
		}
	}

	/**
	 * 返回与equipment同一位置上已装备的部件, null if none (or for a position without an id field).
	 */
	public Equipment getEquipment(Equipment equipment) {
		int id = 0;
		switch (Tools.getEquipPosition(equipment)) {
		case MELEES:
			id = melees;
			break;
		case GUN:
			id = gun;
			break;
		case MISSILE:
			id = missile;
			break;
		case HAT:
			id = head;
			break;
		case CLOTHES:
			id = clothes;
			break;
		case SHOE:
			id = shoe;
			break;
		default:
			break;
		}
		return PubAssets.equipments.getEquipMap().get(id);
	}

	/**
	 * 装备到equipment的位置 and recomputes attack and energy.
	 */
	public void setEquipment(Equipment equipment) {
		switch (Tools.getEquipPosition(equipment)) {
		case MELEES:
			melees = equipment.getId();
			break;
		case GUN:
			gun = equipment.getId();
			break;
		case MISSILE:
			missile = equipment.getId();
			break;
		case HAT:
			head = equipment.getId();
			break;
		case CLOTHES:
			clothes = equipment.getId();
			break;
		case SHOE:
			shoe = equipment.getId();
			break;
		default:
			break;
		}
		init();
	}

	public int getAttack() {
		return attack;
	}

	public int getEnergy() {
		return energy;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public int getUser_level() {
		return user_level;
	}

	public void setUser_level(int user_level) {
		this.user_level = user_level;
	}

	public int getMelees() {
		return melees;
	}

	public void setMelees(int melees) {
		this.melees = melees;
	}

	public int getHead() {
		return head;
	}

	public void setHead(int head) {
		this.head = head;
	}

	public int getGun() {
		return gun;
	}

	public void setGun(int gun) {
		this.gun = gun;
	}

	public int getClothes() {
		return clothes;
	}

	public void setClothes(int clothes) {
		this.clothes = clothes;
	}

	public int getMissile() {
		return missile;
	}

	public void setMissile(int missile) {
		this.missile = missile;
	}

	public int getShoe() {
		return shoe;
	}

	public void setShoe(int shoe) {
		this.shoe = shoe;
	}

	public int getDrug() {
		return drug;
	}

	public void setDrug(int drug) {
		this.drug = drug;
	}

	public int getStoptime() {
		return stoptime;
	}

	public void setStoptime(int stoptime) {
		this.stoptime = stoptime;
	}

	public int getAllhurt() {
		return allhurt;
	}

	public void setAllhurt(int allhurt) {
		this.allhurt = allhurt;
	}
}
