/*
 * Adds only a description text to the Equipment fields.
 */
package org.evdevel.mecha.vo;

/**
 * 礼包 (type 13, billed).
 */
public class Gift extends Equipment {
	public String desc;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
