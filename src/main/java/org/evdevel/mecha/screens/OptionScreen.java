/*
 * Shows the options page: a title and three stacked buttons whose clicks go through one listener
 * keyed on the button's name. Names 0 and 1 open the settings and help dialogs; name 2 opens a
 * confirmation dialog whose left button returns to MenuScreen, clears the session's attributes and
 * sends an offline message.
 */
package org.evdevel.mecha.screens;

import atg.taglib.json.util.JSONException;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evdevel.gdx.core.base.BaseGame;
import com.evdevel.gdx.core.base.BaseHomeScreen;
import com.evdevel.gdx.core.interfaces.OnClickListener;

import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.dialog.HelpDialog;
import org.evdevel.mecha.dialog.SettingDialog;
import org.evdevel.mecha.enums.LoadType;

/**
 * 
 *设置
 */
public class OptionScreen extends BaseHomeScreen {

	ClickListener listener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Integer.valueOf throws NumberFormatException on a non-numeric name; the only names
			// set here are the indices 0 to 2 from showMenu.
			int name = Integer.valueOf(event.getListenerActor().getName());
			System.out.println(event.getListenerActor().getName());
			switch(name){
			case 0://设置
				SettingDialog settingDialog = new SettingDialog();
				settingDialog.show(getGameStage());
				break;
			case 1://帮助
				HelpDialog helpDialog = new HelpDialog();
				helpDialog.show(getGameStage());
				break;
			case 2://返回主页
				MessageDialog messageDialog = MessageDialog.make(PubAssets.btn_sure, PubAssets.btn_cancle, PubAssets.backtoMenu, false);
				// Only the left button gets a listener here; nothing happens on return until it is
				// pressed.
				messageDialog.setLeftClickListener(new OnClickListener() {
					@Override
					public void onClick(Actor actor) {
						//返回主界面
						BaseGame.getIntance().change(new MenuScreen(),LoadType.NODISS_LOAD,Assets.STATED_MENU,true);
						// Removes every session attribute, so nothing from the logged-in session
						// carries over into the menu.
						BaseGame.getIntance().session.removeAllAttribute();
						try {
							BaseGame.getIntance().send("offline",false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				messageDialog.show(gameStage);
				break;
			}


		}
	};
	@Override
	protected void build() {
		super.build();
		setTitle(LoadHomeAssets.option_font);
		showMenu();
	}
	private void showMenu() {
		TextureRegion[] textureRegions = {PubAssets.setting_font,PubAssets.help_font,
				LoadHomeAssets.back_font
		};
		// Button i is named i, which the listener's switch reads, and sits at x 380 and y = 360 -
		// 100·i, giving 360, 260 and 160 from top to bottom.
		for(int i =0 ;i< textureRegions.length;i++){
			ImageTitleButton imageTitleButton = new ImageTitleButton(PubAssets.normal_button[0], PubAssets.normal_button[1], textureRegions[i], 0, 0);
			imageTitleButton.setName(String.valueOf(i));
			imageTitleButton.setPosition(380,360-i*100); 
			imageTitleButton.addListener(listener);
			gameLayout.addActor(imageTitleButton);
		}
	}
	@Override
	protected void loadData() {
	}

}
