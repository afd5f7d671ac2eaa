/*
 * Armour row that adds an energy bonus and an attack-speed fraction to Equipment. The fraction is
 * a BigDecimal, which keeps values like 0.05 exact.
 */
package org.evdevel.mecha.vo;

import java.math.BigDecimal;

/**
 * 防具 (type 4 head, 5 clothes, 6 shoe). addAttSpeed is a fraction, 0.05 = 5%.
 */
public class Armor extends Equipment {
	/**
	 * Hero.init adds this value to the hero's energy for each equipped head, clothes and shoe.
	 */
	public int addEnergy;
	public BigDecimal addAttSpeed;

	public int getAddEnergy() {
		return addEnergy;
	}

	public void setAddEnergy(int addEnergy) {
		this.addEnergy = addEnergy;
	}

	public BigDecimal getAddAttSpeed() {
		return addAttSpeed;
	}

	public void setAddAttSpeed(BigDecimal addAttSpeed) {
		this.addAttSpeed = addAttSpeed;
	}
}
