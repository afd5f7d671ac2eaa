/*
 * Shows a grid of eight stage buttons for the current map, unlocking as many as the user's
 * progress allows, plus a close button back to map selection. The unlocked count comes from
 * user_progress read with hundreds as the map and tens as the section. Clicking an unlocked stage
 * stores its index in the Singleton and, if energy remains, asks the server to spend energy. An
 * expend reply with code 0 opens FightScreen and lowers the local energy by one.
 */
package org.evdevel.mecha.screens;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.GameScreen;
import com.evdevel.gdx.core.base.BaseGame;

import java.util.ArrayList;
import java.util.List;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.HorizontalGroup;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadFightingAssets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.enums.LoadType;
import org.evdevel.mecha.utils.Singleton;

/**
 * 
 *章节选择界面
 */
public class SectionSelectScreen extends GameScreen{

	private Image shut;
	/**
	 * Digit images from atlas regions 201 to 210, built in build; createSelectButton puts entries
	 * 0 to 7 into the eight buttons.
	 */
	private List<Image> numberImage;
	/**
	 * How many buttons, counted from index 0, get the click listener; the rest are dimmed.
	 */
	private int useableSection;
	
	ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			// The close image is named shut, and every other actor using this listener is a stage
			// button named with its index 0 to 7.
			if(event.getListenerActor().getName()=="shut"){
				BaseGame.getIntance().change(new MapSelectScreen(),LoadType.DISS_LOAD,Assets.STATED_HOME,true);
			}else{
				int name = Integer.valueOf(event.getListenerActor().getName());
				System.out.println(name);
				// The index is stored before the energy check, so it changes even when no request
				// is sent.
				Singleton.getIntance().setCurSectionIndex(name);
				//耗费体力
				int user_energy = Singleton.getIntance().getUserInfo().getUser_energy();
				// The local energy is not changed here; it drops only when the server's expend
				// reply arrives.
				if(user_energy > 0){//进入战斗界面
					try {
						BaseGame.getIntance().send("expend", new String[]{"expend_type"}, new Object[]{1});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					BaseGame.getIntance().getListener().showToast("您的核能不足!");
					System.out.println("您的核能不足!");
				}

			}
		}
	};
	@Override
	protected void build() {
		super.build();
		numberImage = new ArrayList<Image>();
		for(int i = 0;i<10;i++){
			Image image = new Image(LoadFightingAssets.atlas_core.findRegion(""+(i+201)));
			numberImage.add(image);
		}
		
		gameLayout.setBackground(new TextureRegionDrawable(PubAssets.other_background));
		shut = new Image(PubAssets.shut_button);
		shut.setPosition(gameLayout.getWidth()-shut.getWidth(),gameLayout.getHeight()-shut.getHeight());
		shut.setName("shut");
		shut.addListener(clickListener);
		gameLayout.addActor(shut);

		int user_progress = Singleton.getIntance().getUserInfo().getUser_progress();
		// For example, progress 235 gives maxMap 2 and maxSection (235 - 200) / 10 = 3; on map
		// index 0 (curMap 1), maxMap > curMap unlocks all 8, and on map index 1 (curMap 2) only 3
		// unlock.
		int maxMap = (user_progress/100);
		int curMap = Singleton.getIntance().getCurMapIndex()+1;
		int maxSection = (user_progress-maxMap*100)/10;
		if(maxMap>curMap){
			useableSection =8;
		}else{
			useableSection = maxSection;
		}

		// Must run after useableSection is set, because each button's lock state is decided while
		// it is created.
		createSelectButton();//创建章节选择按钮
		Image title = new Image(LoadFightingAssets.atlas_core.findRegion("061"));
		title.setPosition((gameLayout.getWidth()-title.getWidth())/2, gameLayout.getHeight()-title.getHeight()-8);
		gameLayout.addActor(title);
	}



	/**
	 * Lays the buttons out in two rows of four starting at x 120, each step being the button width
	 * plus 60; indices 0 to 3 go 70 above the vertical centre and 4 to 7 go 130 below it, so index
	 * 5 sits in the second column of the lower row.
	 */
	public void createSelectButton(){
		for(int i =0;i<8;i++){
			Division division = new Division(LoadFightingAssets.section_button);
			division.setSize(LoadFightingAssets.section_button.getRegionWidth()-15, LoadFightingAssets.section_button.getRegionHeight());
			Image diFont = new Image(LoadFightingAssets.atlas_core.findRegion("200"));
			Image guanFont = new Image(LoadFightingAssets.atlas_core.findRegion("211"));

			HorizontalGroup horizontalGroup = new HorizontalGroup();
			horizontalGroup.setMargin(-40);

			horizontalGroup.addActor(diFont);
			horizontalGroup.addActor(numberImage.get(i));
			horizontalGroup.addActor(guanFont);
			
			division.add(horizontalGroup).padBottom(10);
			if(i<4){
				division.setPosition(i*(division.getWidth()+60)+120, (gameLayout.getHeight()-division.getHeight())/2+70);
			}else {
				division.setPosition((i-4)*(division.getWidth()+60)+120, (gameLayout.getHeight()-division.getHeight())/2-130);
			}
			division.setName(""+i);
			// Locked buttons get no listener and are drawn at half opacity through an alpha
			// action.
			if(i < useableSection){
				division.addListener(clickListener);
			}else{
				division.addAction(Actions.alpha(0.5f));
			}
			gameLayout.addActor(division);
		}
	}
	public Image getShut() {
		return shut;
	}
	
	@Override
	protected void loadData() {
		
	}
	@Override
	public void onReceived(String type, JSONObject data) {
		super.onReceived(type, data);
		if(type.equals("expend")){
			try {
				System.out.println("expend");
				// Any code other than 0 does nothing, with no message and no screen change.
				if(data.getInt("code")==0){
					System.out.println("expend1");
					BaseGame.getIntance().change(new FightScreen(),false);

					// Mirrors the server's deduction in the locally cached user data, so the check
					// in the click listener sees the new value.
					Singleton.getIntance().getUserInfo().setUser_energy(Singleton.getIntance().getUserInfo().getUser_energy()-1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	protected Image setBackgroud() {
		return new Image(new TextureRegionDrawable(PubAssets.stage_background));
	}
}
