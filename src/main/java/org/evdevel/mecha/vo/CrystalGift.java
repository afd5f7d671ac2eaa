package org.evdevel.mecha.vo;

/**
 * 水晶包 (type 14, billed). Not a Gift: ShopDetail tells the two apart with instanceof.
 */
public class CrystalGift extends Equipment {
	public String desc;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
