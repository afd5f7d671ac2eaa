/*
 * Builds the home screen: a status bar, three central buttons and a user-info panel at the top
 * left, then asks the server for the player's data through loadData. The "updatehome" reply
 * arrives in onReceived, which turns it into a UserInfo stored in Singleton, sets the hero's level
 * and fills the labels and status bar that build() created, so build() must have run before the
 * reply is handled. The buttons share one ClickListener that reads each button's numeric name to
 * pick the next screen. If the reply carries "update_teach", a yes/no dialog offers a help dialog
 * or a short talk panel.
 */
package org.evdevel.mecha.screens;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.evdevel.gdx.core.GameScreen;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.base.BaseGame;
import com.evdevel.gdx.core.interfaces.OnClickListener;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.GameManager;
import org.evdevel.mecha.actor.MenuBar;
import org.evdevel.mecha.actor.TalkPanel;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.dialog.HelpDialog;
import org.evdevel.mecha.entity2.UserInfo;
import org.evdevel.mecha.utils.Singleton;
import org.evdevel.mecha.utils.Tools;

public class HomeScreen extends GameScreen {

	private Label hCoinLabel; // 水晶面值
	private Label mCoinLabel; // 金币面值
	private Label nickNameLabel; // 昵称
	private Label lvLabel; // 等级
	/**
	 * Kept as a field so onReceived can reach its energy and nuclear-energy labels after the reply
	 * arrives.
	 */
	private MenuBar bar; // 状态栏
	@Override
	protected void loadData() {
		try {
			// The reply does not come back here; it reaches onReceived with the same "updatehome"
			// type.
			BaseGame.getIntance().send("updatehome");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Image setBackgroud() {
		return new Image(new TextureRegionDrawable(LoadHomeAssets.background));
	}
	
	@Override
	protected void build() {
		super.build();
		//状态栏
		bar = new MenuBar();
		Division menuBar = bar.getMenuBar(); 
		gameStage.addActor(menuBar);
		
		
		// Centred on the stage: on a stage 960 wide the 700-wide block gets x = (960 - 700) / 2 =
		// 130.
		Division buildContent = getBuilder();
		buildContent.setPosition(
				(gameStage.getWidth() - buildContent.getWidth()) / 2,
				(gameStage.getHeight() - buildContent.getHeight()) / 2);
		gameStage.addActor(buildContent);
		
		Division title = new Division(LoadHomeAssets.userinforbk);
        title.setSize(336f, 124f);
        nickNameLabel = new Label("", Assets.skin);
        nickNameLabel.setAlignment(Align.center);
        lvLabel = new Label("LV:", Assets.skin);
        mCoinLabel = new Label("金币:", Assets.skin);
        hCoinLabel = new Label("水晶:", Assets.skin);
        
        // Sizes are fractions of the 336 x 124 panel, so the level and coin labels are 56 wide and
        // the nickname label 33.6 wide, all 124 high.
        lvLabel.setSize(title.getWidth()/6, title.getHeight());
        nickNameLabel.setSize(title.getWidth()/10, title.getHeight());
        mCoinLabel.setSize(title.getWidth()/6, title.getHeight());
        hCoinLabel.setSize(title.getWidth()/6, title.getHeight());

        
        nickNameLabel.setPosition(55, 25);
        lvLabel.setPosition(230, 25);
        // Positions are relative to the panel; y = -15 puts both coin labels partly below its
        // bottom edge.
        mCoinLabel.setPosition(185, -15);
        hCoinLabel.setPosition(65, -15);
        
        title.addActor(nickNameLabel);
        title.addActor(lvLabel);
        title.addActor(mCoinLabel);
        title.addActor(hCoinLabel);
        
        // Pinned to the top-left corner: y is the stage height minus the panel's 124.
        title.setPosition(0, gameStage.getHeight()-title.getHeight());
        gameStage.addActor(title);
	}
    
	/**
	 * Shared by all three home buttons; the actor's name is its index in getBuilder's image array,
	 * so 0, 1 and 2 open the map, reform shop and skill shop screens, and any other number does
	 * nothing.
	 */
	ClickListener clickListener = new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			// Integer.valueOf throws NumberFormatException if this listener is attached to an
			// actor whose name is not a number.
			int name = Integer.valueOf(event.getListenerActor().getName());
			System.out.println(name);
			switch (name) {
			case 0:// 扫荡
				GameManager.getIntance().change(new MapSelectScreen(),false);
				break;
			case 1:// 改造商店
				GameManager.getIntance().change(new ReformShoppingScreen(),false);
				break;
			case 2:// 技能强化
				GameManager.getIntance().change(new SkillShoppingScreen(),false);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Lays out the three home buttons in a 700 x 500 block: index 0 at the bottom centre (350,
	 * 100), indexes 1 and 2 side by side above it at y = 350.
	 */
	private Division getBuilder() {
		Division builder = new Division();
		builder.setSize(700, 500);

		TextureAtlas.AtlasRegion[] build_font = new TextureAtlas.AtlasRegion[] {
				LoadHomeAssets.home_saodang,
				LoadHomeAssets.home_gaizaoshangdian,
				LoadHomeAssets.home_jinengqianghu};
		for (int i = 0; i < build_font.length; i++) {
			Image fontImage = new Image(build_font[i]);
			// The name carries the index i, which clickListener parses back to choose a screen.
			fontImage.setName(String.valueOf(i));

			fontImage.addListener(clickListener);
			switch (i) {
			case 0:
				fontImage.setPosition(350, 100);
				break;
			case 1:
				fontImage.setPosition(150, 350);
				break;
			case 2:
				fontImage.setPosition(450, 350);
				break;
			default:
				break;
			}
			builder.addActor(fontImage);
		}
		return builder;
	}
	
	@Override
	public void onReceived(String type, JSONObject data) {
		super.onReceived(type, data);
		// Only the "updatehome" reply is handled here; other types get only the parent class's
		// handling.
		if(type.equals("updatehome")){
			try {
				JSONObject jsonObject = data.getJSONObject("data");
				
				// The "data" object is mapped onto a UserInfo and stored in Singleton, so later
				// screens such as MapSelectScreen read the progress from there.
				UserInfo userInfo = (UserInfo) Tools.getObjectByMap(jsonObject, UserInfo.class);
				Singleton.getIntance().setUserInfo(userInfo);
				String user_nickname = Singleton.getIntance().getUserInfo().getUser_nickname();
				int user_mcoin = Singleton.getIntance().getUserInfo().getUser_mcoin();  //金币
				int user_hcoin = Singleton.getIntance().getUserInfo().getUser_hcoin();  //水晶
				int user_energy = Singleton.getIntance().getUserInfo().getUser_energy();//核能
				// The level is read straight from the JSON object, not through UserInfo, and is
				// pushed into the hero before init().
				int user_level = jsonObject.getInt("user_level");   //等级
				Singleton.getIntance().getHero().setUser_level(user_level);
				Singleton.getIntance().getHero().init();
				// Read only after the level is set and init() has run.
				int energy = Singleton.getIntance().getHero().getEnergy(); //能源
				// These calls replace the placeholder texts "LV:", "金币:" and "水晶:" with bare
				// numbers.
				lvLabel.setText(jsonObject.getInt("user_level")+"");
                nickNameLabel.setText(user_nickname);
                mCoinLabel.setText(user_mcoin+"");
                hCoinLabel.setText(user_hcoin+"");
                bar.getEnergyLabel().setText("能源:" + energy);
                bar.getHenengLabel().setText("核能:" + user_energy);
                // The tutorial prompt appears only when the outer reply object, not its "data"
                // part, has an "update_teach" key.
                if(data.has("update_teach")){
                	MessageDialog dialog = MessageDialog.make(PubAssets.btn_yes, PubAssets.btn_no, "您是否进入教学!", false);
                	dialog.show(gameStage);
                	// The left button uses the btn_yes image and opens a help dialog on the game
                	// stage.
                	dialog.setLeftClickListener(new OnClickListener() {
						@Override
						public void onClick(Actor actor) {
							HelpDialog helpDialog = new HelpDialog(true,gameStage);
							helpDialog.show(gameStage);
						}
					});
                	// The right button uses the btn_no image and, instead of the help dialog,
                	// starts one line of talk.
                	dialog.setRightClickListener(new OnClickListener() {
						
						@Override
						public void onClick(Actor actor) {
	                    	// A full-size group holds the talk panel and goes on top of the game
	                    	// stage.
	                    	final Group group = new Group();
	                    	group.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
	                    	final TalkPanel talkPanel = new TalkPanel();
	                    	talkPanel.setVisible(false);
	                    	// When the talk ends, both the panel and its group are hidden; they
	                    	// remain on the stage.
	                    	talkPanel.setTalkCallbackListener(new TalkPanel.TalkCallbackListener() {
								@Override
								public void talkFinish() {
									talkPanel.setVisible(false);
									group.setVisible(false);
								}
							});
	                    	group.addActor(talkPanel);
	                    	gameStage.addActor(group);
	                    	// After a 0.8 s delay the panel speaks the first entry of
	                    	// Tools.talkContent.
	                    	talkPanel.addAction(Actions.delay(0.8f,Actions.run(new Runnable() {
								@Override
								public void run() {
	                            	talkPanel.say(0,1,new String[]{Tools.talkContent[0]});
								}
							})));
						}
					});
                }
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			
		}
	}

}
