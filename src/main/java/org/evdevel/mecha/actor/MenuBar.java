/*
 * Builds the home screen's top bar as a 962 by 96 container. It holds a horizontal row of
 * clickable images and an info panel with the energy and nuclear-energy labels. Each image is
 * named after its index in LoadHomeAssets.menubar_font. One shared listener turns that name back
 * into a number and switches to the bag, task, shopping or option screen for 0 to 3. Other indices
 * do nothing.
 */
package org.evdevel.mecha.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.base.BaseGame;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.HorizontalGroup;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.screens.BagScreen;
import org.evdevel.mecha.screens.OptionScreen;
import org.evdevel.mecha.screens.ShoppingScreen;
import org.evdevel.mecha.screens.TaskScreen;

/**
 * 首页起功能栏
 */
public class MenuBar {

	private Label energyLabel;
	private Label henengLabel;
	
	/**
	 * One instance serves every image: getListenerActor() returns the image that was clicked.
	 * Integer.valueOf throws if this listener is attached to an actor whose name is not numeric.
	 */
	ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			int name = Integer.valueOf(event.getListenerActor().getName());
			System.out.println("name"+name);
			switch (name) {
			case 0:
				BaseGame.getIntance().change(new BagScreen(), false);
				break;
			case 1:
				BaseGame.getIntance().change(new TaskScreen(), false);
				break;
			case 2:
				BaseGame.getIntance().change(new ShoppingScreen(false), false);
				break;
			case 3:
				BaseGame.getIntance().change(new OptionScreen(), false);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Each call builds new actors and replaces both label fields, so the getters return the labels
	 * of the most recent bar, or null before the first call.
	 */
	public Division getMenuBar(){
		Division menubarBackground = new Division();
		menubarBackground.setSize(962, 96);
		Division info = new Division(LoadHomeAssets.menubar_background);
		info.setSize(183, 89);
		henengLabel = new Label("核能:0",Assets.fontStyle);
		energyLabel = new Label("能源:0",Assets.fontStyle);
		info.add(energyLabel).row();
		info.add(henengLabel);
		TextureAtlas.AtlasRegion[] menubar_font = LoadHomeAssets.menubar_font;
		HorizontalGroup menubar = new HorizontalGroup();
		// The array order sets the mapping, so the first four regions must correspond to bag,
		// task, shop and options in that order.
		for (int i = 0; i < menubar_font.length; i++) {
			Image image = new Image(menubar_font[i]);
			menubar.addActor(image);
			image.setName(String.valueOf(i));
			image.addListener(clickListener);
		}
		// Places the row at x 640 inside the 962-wide container.
		menubar.setX(640);
		menubarBackground.addActor(menubar);
		
		// Keeps a 10 margin from the layout's right edge, with its top at the layout's top. With the
		// fixed 183 by 89 size this gives (767, 451).
		info.setPosition(BaseConstant.BASE_WIDTH-info.getWidth()-10, BaseConstant.BASE_HEIGHT-info.getHeight());
		menubarBackground.addActor(info);
		return menubarBackground;
	}

	public Label getEnergyLabel() {
		return energyLabel;
	}

	/**
	 * Only replaces the stored reference; the label already placed in the bar stays on screen.
	 */
	public void setEnergyLabel(Label energyLabel) {
		this.energyLabel = energyLabel;
	}

	public Label getHenengLabel() {
		return henengLabel;
	}

	public void setHenengLabel(Label henengLabel) {
		this.henengLabel = henengLabel;
	}
	
}
