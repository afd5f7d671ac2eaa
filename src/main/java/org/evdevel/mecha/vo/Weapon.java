/*
 * Adds a weapon's attack, attack speed and bullet count to Equipment, as public fields that the
 * getters and setters only read and write.
 */
package org.evdevel.mecha.vo;

/**
 * 武器 (type 1 melee, 2 gun, 3 missile). bullet -1 means no bullet.
 */
public class Weapon extends Equipment {
	public int attack;
	public int attSpeed;
	public int bullet;

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getAttSpeed() {
		return attSpeed;
	}

	public void setAttSpeed(int attSpeed) {
		this.attSpeed = attSpeed;
	}

	public int getBullet() {
		return bullet;
	}

	public void setBullet(int bullet) {
		this.bullet = bullet;
	}
}
