/*
 * Shows a dialog titled with back_font that holds a wrapped, top-left aligned label of introString
 * inside a 300 by 480 Division placed in the inherited backgroud table.
 */
package org.evdevel.mecha.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.PubAssets;

public class AboutDialog extends BaseUIDialog {

	/**
	 * Instance initializers run before the constructor body, so setContent already sees this text.
	 */
	String introString = "重装机兵";
	@Override
	public void content() {
		setTitle(PubAssets.back_font);
	}

	public AboutDialog() {
		
		setContent();
	}

	private void setContent() {

		Division division1 = new Division(300, 480);
		Label introLabel = new Label(introString, Assets.fontStyle);
		introLabel.setSize(650, 250);
		introLabel.setAlignment(Align.topLeft);
		introLabel.setWrap(true);
		division1.add(introLabel, true).row();
		
		division1.pack();
		backgroud.add(division1);

		backgroud.layout();

	}

}
