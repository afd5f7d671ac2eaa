/*
 * Tooltip table that shows an equipment's name above a stat text chosen by its class, on a blue
 * nine-patch frame with 15 padding. show fills both labels, packs to fit the text, makes the box
 * visible and brings it to the front. The position is fixed at construction, and pack keeps the
 * bottom-left corner, so longer text grows the box up and to the right.
 */
package org.evdevel.mecha.actor;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.vo.Armor;
import org.evdevel.mecha.vo.CrystalGift;
import org.evdevel.mecha.vo.Drug;
import org.evdevel.mecha.vo.Equipment;
import org.evdevel.mecha.vo.Gift;
import org.evdevel.mecha.vo.Weapon;

/**
 * 浮动信息框: an equipment's name and stats. Hidden until show(); the screens hide it again with
 * hidden() on any touch of their stage.
 */
public class FloatingBox extends Table {
	private Label nameLabel;
	private Label infoLabel;

	public FloatingBox(float x, float y) {
		// The 10-pixel borders of the frame are not stretched; only its middle is.
		setBackground(new NinePatchDrawable(new NinePatch(PubAssets.frame_blue, 10, 10, 10, 10)));
		pad(15);
		nameLabel = new Label("", Assets.fontStylewhite);
		infoLabel = new Label("", Assets.fontStylewhite);
		add(nameLabel).left();
		row();
		add(infoLabel).left();
		setPosition(x, y);
		setVisible(false);
	}

	public void show(Equipment equipment) {
		nameLabel.setText(equipment.getEquipName());
		infoLabel.setText(getInfo(equipment));
		// Runs after setText, so the size fits the new text.
		pack();
		setVisible(true);
		// Brings the box to the front, so it draws over siblings that were added after it.
		toFront();
	}

	public void hidden() {
		setVisible(false);
	}

	private String getInfo(Equipment equipment) {
		if (equipment instanceof Weapon) {
			Weapon weapon = (Weapon) equipment;
			String info = "攻击力:" + weapon.getAttack() + "\n攻击速度:" + weapon.getAttSpeed();
			// A bullet count of -1 leaves out the bullet line.
			if (weapon.getBullet() != -1)
				info += "\n子弹数量:" + weapon.getBullet();
			return info;
		} else if (equipment instanceof Armor) {
			Armor armor = (Armor) equipment;
			DecimalFormat df = new DecimalFormat("0.0");
			// The attack-speed bonus is a fraction shown as a percentage with one decimal. For
			// example, 0.125 times 100 gives 12.5%.
			return "能源增加:" + armor.getAddEnergy() + "\n攻速增加:"
					+ df.format(armor.getAddAttSpeed().multiply(new BigDecimal(100))) + "%";
		} else if (equipment instanceof Drug) {
			return ((Drug) equipment).getDesc();
		} else if (equipment instanceof Gift) {
			return ((Gift) equipment).getDesc();
		} else if (equipment instanceof CrystalGift) {
			return ((CrystalGift) equipment).getDesc();
		}
		// Any other kind of equipment gets an empty info line.
		return "";
	}
}
