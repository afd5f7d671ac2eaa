/*
 * Adds only a description text to the Equipment fields.
 */
package org.evdevel.mecha.vo;

/**
 * 药品 (type 7 skills, 8 chips).
 */
public class Drug extends Equipment {
	public String desc;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
