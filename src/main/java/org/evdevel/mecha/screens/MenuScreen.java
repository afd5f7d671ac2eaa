/*
 * Builds the main menu stage from a background, a layered title and a five-button menu, and drives
 * the account flow from button clicks through server replies. Each button carries a case number as
 * its actor name, and one shared click listener parses that name to pick an action: a dialog,
 * exiting, or a login request. Server replies arrive in onReceived, which chains a quick
 * registration into a registration and then a login, stores the user and hero, and switches
 * screens. The ischongzhi flag, set by the click that started the flow, decides which screen
 * follows a successful login.
 */
package org.evdevel.mecha.screens;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.GameScreen;
import com.evdevel.gdx.core.base.BaseGame;

import org.evdevel.mecha.HorizontalGroup;
import org.evdevel.mecha.VerticalGroup;
import org.evdevel.mecha.actor.GameManager;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadMenuAssets;
import org.evdevel.mecha.dialog.AboutDialog;
import org.evdevel.mecha.dialog.HelpDialog;
import org.evdevel.mecha.dialog.SettingDialog;
import org.evdevel.mecha.entity2.Hero;
import org.evdevel.mecha.entity2.UserInfo;
import org.evdevel.mecha.enums.LoadType;
import org.evdevel.mecha.utils.Singleton;
import org.evdevel.mecha.utils.Tools;

/**
 * 
 *主菜单界面
 */
public class MenuScreen extends GameScreen {
	/**
	 * Set true only by case 1 and false by every other case; it is read after a successful login
	 * to pick ShoppingScreen instead of HomeScreen.
	 */
	private boolean ischongzhi;
	private TextureAtlas.AtlasRegion[] menuButton;
	private HorizontalGroup backButton;
	/**
	 * Login name from the Singleton, read once in build and again on each case 1 click, where null
	 * stops the request.
	 */
	private String uid ;
	private int index;
	private VerticalGroup menu2;
	private HorizontalGroup menu1;
	private Image image;


	/**
	 * Shared by every menu button, so each button's name must be a decimal integer or parseInt
	 * throws NumberFormatException before any case runs.
	 */
	ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			// mainMenu names its buttons 0, 6, 2, 3 and 4, so cases 1 and 5 are not reached from
			// those buttons.
			int index = Integer.parseInt(event.getListenerActor().getName());
			switch (index) {
			case 0:
				ischongzhi = false;
				Object info = BaseGame.getIntance().getListener().getInfo();
				// With no saved info, a quick registration starts; its reply is handled under the
				// quickregist branch of onReceived.
				if (info == null) {//第一次游戏
					try {
						BaseGame.getIntance().send("quickregist");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					// The listener's info must be a String array whose first element is the saved
					// login name.
					String loginname = ((String[])info)[0];
					try {
						BaseGame.getIntance().send2("loginyidong", new String[]{"user_loginname"}, new Object[]{loginname});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 1:
				//移动登陆
				ischongzhi = true;
				System.out.println("登陆游戏");
				uid = Singleton.getIntance().getUID();
				System.out.println("uid === " + uid);
				// A null uid shows a toast and breaks before anything is sent, so ischongzhi stays
				// true with no request pending.
				if(uid == null){
					GameManager.getIntance().getListener().showToast("未检测到您的用户名和密码,请退出游戏后切换账号登陆！");
					break;
				}
				try {
					BaseGame.getIntance().send2("loginyidong", new String[]{"user_loginname"}, new Object[]{uid});
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				//关于
				ischongzhi = false;
				AboutDialog aboutDialog = new AboutDialog();
				aboutDialog.show(getGameStage());
				break;
			case 3:
				//帮助
				ischongzhi = false;
				HelpDialog helpDialog = new HelpDialog();
				helpDialog.show(getGameStage());
				break;
			case 4:
				//退出
				ischongzhi = false;
				GameManager.getIntance().getListener().closeA();
				break;
			case 5:
				//更多游戏
				ischongzhi = false;
				GameManager.getIntance().getListener().openURL("http://game.10086.cn/a");
				System.out.println("更多游戏");
				break;
			case 6:
				//设置
				ischongzhi = false;
				SettingDialog settingDialog = new SettingDialog();
				settingDialog.show(getGameStage());
				break;
			}
		}

		private void refresh() {
			image.setDrawable(new TextureRegionDrawable(menuButton[index]));
		}
	};

	@Override
	protected Image setBackgroud() {
		return new Image(LoadMenuAssets.background);
	}

	
	@Override
	protected void build() {
		super.build();
		index = 0;

		uid = Singleton.getIntance().getUID();
		Image bk = new Image(LoadMenuAssets.background);
		Group titlegroup = new Group();
		Image title0 = new Image(LoadMenuAssets.menu_title0);
		Image title1 = new Image(LoadMenuAssets.menu_title1);
		Image title2 = new Image(LoadMenuAssets.menu_title2);
		
		// title1 sits a quarter of its width left of the group origin and 60 up; title2 is
		// right-aligned 10 inside title0's edge with its lower third overlapping title0's top.
		title1.setPosition(-title1.getWidth()/4, 60);
		title2.setPosition(title0.getWidth()-title2.getWidth()-10, title0.getHeight()-title2.getHeight()/3);
		// Actors draw in the order added, so title0, added last, covers the other two where they
		// overlap.
		titlegroup.addActor(title1);
		titlegroup.addActor(title2);
		titlegroup.addActor(title0);
		
		// The group takes title0's size, so centring uses title0's width: on an 800-wide stage
		// with a 400-wide title0, x = 800/2 - 400/2 = 200.
		titlegroup.setSize(title0.getWidth(), title0.getHeight());
		titlegroup.setPosition(gameStage.getWidth()/2-titlegroup.getWidth()/2, 310);
		
		// The background is added first so the title and the menu draw over it.
		gameStage.addActor(bk);
		gameStage.addActor(titlegroup);
		
		Group mainmenuGroup = mainMenu();
		gameStage.addActor(mainmenuGroup);
	}

	/**
	 * The layout and the action mapping are set separately: the button showing menuButton[1] is
	 * named 6 and opens settings, while menuButton[2], [3] and [4] map to cases 2, 3 and 4. All
	 * positions derive from the stage width and the bk0 backdrop's width.
	 */
	private Group mainMenu() {
		Group mainmenu = new Group();
		Image bk0 = new Image(LoadMenuAssets.menuButtonbk0);
		bk0.setPosition(gameStage.getWidth()/2-bk0.getWidth()/2, 0);
		mainmenu.addActor(bk0);
		
		ImageTitleButton btn_main = new ImageTitleButton(LoadMenuAssets.menu_btn_bk0[0], LoadMenuAssets.menu_btn_bk0[1], LoadMenuAssets.menuButton[0], 15, 5);
		btn_main.setName(String.valueOf(0));
		btn_main.setPosition(gameStage.getWidth()/2-btn_main.getWidth()/2, 80);
		btn_main.addListener(clickListener);
		mainmenu.addActor(btn_main);
		
		ImageTitleButton btn_setting = new ImageTitleButton(LoadMenuAssets.menu_btn_bk1[0], LoadMenuAssets.menu_btn_bk1[1], LoadMenuAssets.menuButton[1], 15, 5);
		btn_setting.setName(String.valueOf(6));
		btn_setting.setPosition(gameStage.getWidth()/2-bk0.getWidth()/2+30, 30);
		btn_setting.addListener(clickListener);
		mainmenu.addActor(btn_setting);
		
		ImageTitleButton btn_about = new ImageTitleButton(LoadMenuAssets.menu_btn_bk2[0], LoadMenuAssets.menu_btn_bk2[1], LoadMenuAssets.menuButton[2], 15, 5);
		btn_about.setName(String.valueOf(2));
		btn_about.setPosition(gameStage.getWidth()/2-bk0.getWidth()/3+15, 55);
		btn_about.addListener(clickListener);
		mainmenu.addActor(btn_about);
		
		ImageTitleButton btn_help = new ImageTitleButton(LoadMenuAssets.menu_btn_bk4[0], LoadMenuAssets.menu_btn_bk4[1], LoadMenuAssets.menuButton[3], 15, 5);
		btn_help.setName(String.valueOf(3));
		btn_help.setPosition(gameStage.getWidth()/2+btn_help.getWidth()/2+35, 55);
		btn_help.addListener(clickListener);
		mainmenu.addActor(btn_help);
		
		ImageTitleButton btn_exit = new ImageTitleButton(LoadMenuAssets.menu_btn_bk3[0], LoadMenuAssets.menu_btn_bk3[1], LoadMenuAssets.menuButton[4], 15, 5);
		btn_exit.setName(String.valueOf(4));
		btn_exit.setPosition(gameStage.getWidth()/2+bk0.getWidth()/4+btn_exit.getWidth()/2-40, 30);
		btn_exit.addListener(clickListener);
		mainmenu.addActor(btn_exit);
		return mainmenu;
	}
	

	@Override
	protected void loadData() {
		
	}
	
	/**
	 * Replies are dispatched on the type string; a JSONException from a missing key or a wrong
	 * type is printed and the rest of that reply is skipped, leaving the menu as it is.
	 */
	@Override
	public void onReceived(String type,JSONObject data) {
		super.onReceived(type, data);
		try {
			System.out.println("&&&&&&&&"+data.toString());
			if(type.equals("login")){
				// Code 0 stores the user and hero in the Singleton and saves the login name. Any
				// other code shows the server's info text and stays on the menu.
				if(data.getInt("code") == 0){
					JSONObject hero = data.getJSONObject("hero");
					JSONObject user = data.getJSONObject("data");
					//User
					UserInfo userInfo = (UserInfo) Tools.getObjectByMap(user, UserInfo.class);
					Singleton.getIntance().setUserInfo(userInfo);
					//Hero
					Hero heroInfo = (Hero) Tools.getObjectByMap(hero, Hero.class);
					// The hero is initialised before it is stored, so anything reading it from the
					// Singleton gets it ready for use.
					heroInfo.init();
					Singleton.getIntance().setHero(heroInfo);
					System.out.println("enterrrrrrrrrrrrr");
					//保存用户信息
					BaseGame.getIntance().getListener().setInfo(data.getString("user_loginname"));
				}else {
					BaseGame.getIntance().getListener().showToast(data.getString("info"));
					return;
				}
				// Reached only on code 0, because the else branch returns.
				if(!ischongzhi){
					System.out.println("HomeScreen");
					GameManager.getIntance().change(new HomeScreen(),LoadType.DISS_LOAD,Assets.STATED_HOME,true);
				}else{
					GameManager.getIntance().change(new ShoppingScreen(true), LoadType.DISS_LOAD,Assets.STATED_HOME,true);
				}

			}else if(type.equals("regist")){
				// On success, logs in at once with the name and password the server returned,
				// passing ischongzhi as false.
				if(data.getInt("code") == 0){
					BaseGame.getIntance().send("login", new String[]{"user_loginname","user_password","ischongzhi"}, 
							new Object[]{data.getString("user_loginname"),data.getString("user_password"),false});
				}else{
					BaseGame.getIntance().getListener().showToast(data.getString("info"));
				}

			}else if(type.equals("quickregist")){
				// The returned login name is used as both the login name and the nickname, with
				// the password literal shown, and the regist reply then continues in the branch
				// above.
				String user_loginname = data.getString("user_loginname");
				BaseGame.getIntance().send("regist", new String[]{"user_loginname","user_nickname","user_password"}, 
						new Object[]{user_loginname,user_loginname,"PLACEHOLDER_PASSWORD"});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
