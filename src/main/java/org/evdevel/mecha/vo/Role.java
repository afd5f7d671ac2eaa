/*
 * Hero.init takes attack and energy from the row whose level equals user_level. If several rows
 * share that level, the last one in list order wins.
 */
package org.evdevel.mecha.vo;

/**
 * 角色 (type 9): the hero's base attack and energy at a level.
 */
public class Role {
	public int id;
	public int type;
	/**
	 * When no row matches the hero's level, Hero.init starts both attack and energy from 0.
	 */
	public int level;
	public int attack;
	public int energy;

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

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getEnergy() {
		return energy;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}
}
