/*
 * A menu tab made of two stacked Divisions sized to the first region: an unselected background
 * from atlasRegions[0] and a selected one from atlasRegions[1]. Each layer gets its own copy of
 * the title, label or image, because an actor has only one parent. setSelected shows one layer and
 * hides the other. Until it is first called both layers are visible, with the selected one drawn
 * on top, while isSelected reports false.
 */
package org.evdevel.mecha.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.Image;
import org.evdevel.mecha.assets.Assets;

/**
 * 选项菜单栏
 */
public class TitleBarItem extends Division {
	private boolean isSelected;
	private Division noSelected;
	private Division selected;

	/**
	 * atlasRegions must have at least two entries.
	 */
	public TitleBarItem(String titleName,TextureAtlas.AtlasRegion[] atlasRegions) {
		setSize(atlasRegions[0].getRegionWidth(), atlasRegions[0].getRegionHeight());

	    noSelected = new Division(atlasRegions[0]);
		selected = new Division(atlasRegions[1]);

		Label label = new Label(titleName,Assets.fontStyle);
		label.setScale(1.35f);
		Label label2 = new Label(titleName,Assets.fontStyle);
		label2.setScale(1.35f);
		// The same 10-pixel left padding in both layers keeps the title in place when the
		// selection changes.
		noSelected.add(label).padLeft(10);
		selected.add(label2).padLeft(10);

		addActor(noSelected);
		addActor(selected);
	}
	
	public TitleBarItem(TextureAtlas.AtlasRegion titleName,TextureAtlas.AtlasRegion[] atlasRegions) {
		setSize(atlasRegions[0].getRegionWidth(), atlasRegions[0].getRegionHeight());

	    noSelected = new Division(atlasRegions[0]);
		selected = new Division(atlasRegions[1]);

		Image title0 = new Image(titleName);
		Image title1 = new Image(titleName);
		noSelected.add(title0).padLeft(10);
		selected.add(title1).padLeft(10);

		addActor(noSelected);
		addActor(selected);
	}

	public void setSelected(boolean Selected) {
		isSelected = Selected;
		if (isSelected) {
			selected.setVisible(true);
			noSelected.setVisible(false);
		} else {
			selected.setVisible(false);
			noSelected.setVisible(true);
		}
	}

	public boolean isSelected() {
		return isSelected;
	}
	
}
