/*
 * Shows the map-selection screen: the player's progress from Singleton sets how many maps are
 * unlocked, and six map buttons, six highlight regions and a pulsing join button are placed on
 * backStage. The arrays buttonsCoord, mapName and quyu are parallel, so index i names the same map
 * in each, and button names carry that index as text. Clicking an unlocked map moves the highlight
 * and retitles the join button, and the fields name and currentMap are shared between build() and
 * the listeners. Join saves currentMap in Singleton and opens SectionSelectScreen; the shut button
 * returns to HomeScreen.
 */
package org.evdevel.mecha.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.GameScreen;
import com.evdevel.gdx.core.base.BaseGame;

import java.util.ArrayList;
import java.util.List;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.HorizontalGroup;
import org.evdevel.mecha.actor.SelectedActor;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.enums.LoadType;
import org.evdevel.mecha.utils.Singleton;

/**
 * 地图选择界面
 *
 */
public class MapSelectScreen extends GameScreen{

	private Image shut;// 关闭选择界面的按钮
	private Vector2[] buttonsCoord; // 保存地图选择按钮的坐标
	private String[] mapName;  // 地图名字
	private int maxStageId; // 保存解锁的最大地圖
	private List<HorizontalGroup> buttonGroup;// 保存地图选择button
	
	private Division joinButton; //进入的button
	private Label joinLabel; // 进入button上面的label
	private Integer name;
	private int currentMap; // 当前的地图
	
	/**
	 * Each row holds four values passed in order to a SelectedActor constructor, one row per map.
	 */
	private float [][] quyu;//区域坐标
	
	private List<SelectedActor> selectActors; //保存地图的点击区域
	
	//获取关闭界面的按钮
	public Image getShut() {
		return shut;
	}
	public MapSelectScreen() {
		Integer mapNumber = Singleton.getIntance().getUserInfo().getUser_progress();
		System.out.println("mapNumber:::::::::::::::::"+mapNumber);
		// Integer division by 100 gives the count of unlocked maps: a progress of 305 gives 3,
		// unlocking indexes 0 to 2. A null progress fails on unboxing.
		maxStageId=mapNumber / 100; //获取地图值  
		System.out.println("maxStageId:::::::::::::::::"+maxStageId);
		buttonsCoord = new Vector2[]{
				Vector2(248, 395),
				Vector2(290, 220),
				Vector2(460, 335),
				Vector2(770, 370),
				Vector2(170, 80),
				Vector2(700, 120)};
		mapName = new String[]{"地狱之门","沙漠风暴","失落之城","赤色要塞","机战重地","重装要塞"};
		buttonGroup = new ArrayList<HorizontalGroup>();
		
		quyu = new float[][]{
				{238f ,305f,160f,160f},
				{550f ,310f,180f,180f},
				{100f ,110f,180f,180f},
				{766f , 220f,170f,170f},
				{680, 50, 170f, 170f},
				{339f, 70f, 210f ,210f}
				};
		selectActors = new ArrayList<SelectedActor>();
	}
	
	/**
	 * Helper so the coordinate table can be written as Vector2(x, y) without new.
	 */
	private Vector2 Vector2(int x,int y){
		return new Vector2(x, y);
	}
	@Override
	protected void loadData() {

	}

	@Override
	protected Image setBackgroud() {
		return new Image(new TextureRegionDrawable(PubAssets.stage_background));
	}

	@Override
	protected void build() {
		super.build();
		shut = new Image(PubAssets.shut_button);
		// With its size set to 58 x 58, the button fills the stage's top-right corner.
		shut.setPosition(backStage.getWidth() - 58, backStage.getHeight() - 58);
		shut.setName("shut");
		shut.addListener(clickListener);
		shut.setSize(58f, 58f);
		backStage.addActor(shut);
		
		mapSelectButton();
		NinePatch ninePatch = new NinePatch(PubAssets.click_button,10,10,10,10);
		joinButton = new Division(ninePatch);
		joinButton.setSize(260, 70);
		joinLabel = new Label("进入地狱之门", Assets.fontStyle);
		joinLabel.setColor(Color.WHITE);
		joinLabel.setFontScale(1.3f);
		joinLabel.setSize(210f, 61f);
		joinButton.add(joinLabel);
		joinButton.addAction(alphaaction());
		joinButton.setName("join");
		joinButton.addListener(clickListener);
		// Centred horizontally, 20 units above the bottom edge.
		joinButton.setPosition(backStage.getWidth()/2-joinButton.getWidth()/2, 20);
		
		// Regions start hidden and untouchable, so clicks fall through to the map buttons; index 1
		// is shrunk to 0.7 and index 5 enlarged to 1.4.
		for(int i=0 ; i<quyu.length ;i++){
			SelectedActor selectedActor = new SelectedActor(quyu[i][0],quyu[i][1],quyu[i][2],quyu[i][3]);
			if(i == 1){
				selectedActor.setScale(0.7f);
			}
			if(i == 5){
				selectedActor.setScale(1.4f);
			}
			selectedActor.setIsshow(false);
			selectedActor.setTouchable(Touchable.disabled);
			selectActors.add(selectedActor);
			backStage.addActor(selectedActor);
		}
		// The highest unlocked map is preselected: maxStageId 3 gives index 2, "失落之城". maxStageId
		// must be from 1 to 6, or get() and the array read fail.
		name = maxStageId - 1;
		selectActors.get(name).setIsshow(true);
		joinLabel.setText("进入"+ mapName[name]);
		currentMap=name;
		backStage.addActor(joinButton);
		
	}
	
	/**
	 * One cycle fades to 40% alpha over 0.5 s and back to full over 0.5 s, repeating forever.
	 */
	private RepeatAction alphaaction(){
		return Actions.forever(Actions.sequence(Actions.alpha(0.4f,0.5f),Actions.alpha(1f,0.5f)));
	}
		
	
	/**
	 * 地图选择按钮
	 */
	public void mapSelectButton() {
		for (int i = 0; i < buttonsCoord.length; i++) {
			HorizontalGroup button = new HorizontalGroup();
			button.setSize(172f, 61f);
			button.setPosition(buttonsCoord[i].x, buttonsCoord[i].y);
			button.setName("" + i);
			// Every map listens (a locked one shows the toast); locked maps are dimmed to 60% alpha.
			button.addListener(clickListener);
			if (i >= maxStageId) {
				button.addAction(Actions.alpha(0.6f));
			}
			buttonGroup.add(button);
			backStage.addActor(button);
		}
	}
	
	ClickListener clickListener = new ClickListener() {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			if (event.getListenerActor().getName() == "join") {
				name=0;
				// The map entered is currentMap, the last unlocked map chosen, not name.
				if (name < maxStageId) {
					System.out.println("name:"+name+"maxStageId"+maxStageId);
					//进入游戏
					Singleton.getIntance().setCurMapIndex(currentMap);
					// Switches with DISS_LOAD and the STATED_FIGHT asset set after storing the map
					// index the section screen will read.
					BaseGame.getIntance().change(new SectionSelectScreen(), LoadType.DISS_LOAD,Assets.STATED_FIGHT,true);
				
				} else {
					BaseGame.getIntance().getListener()
							.showToast(mapName[name] + "暂时没有解锁,无法进入挑战");
				}
			} else if (event.getListenerActor().getName() == "shut") {
				BaseGame.getIntance().change(new HomeScreen(), false);
			} else  {
				System.out.println("name"+name);
				// Any other actor is a map button, whose name is its index; a locked index such as
				// 4 when maxStageId is 3 only shows the toast.
				name = Integer.valueOf(event.getListenerActor().getName());
				if(name<maxStageId){
					// All highlights are cleared first so only the chosen map's region shows.
					for (int i = 0; i < selectActors.size(); i++) {
						selectActors.get(i).setIsshow(false);
					}
					selectActors.get(name).setIsshow(true);
					joinLabel.setText("进入"+mapName[name]);
					joinButton.addAction(alphaaction());
					currentMap=name;
				}
				else{
					BaseGame.getIntance().getListener().showToast(mapName[name]+ "暂时没有解锁,无法进入挑战");
					System.out.println(mapName[name]+ "暂时没有解锁,无法进入挑战");
				}
			}
		}
	};
	
	/**
	 * Moves the highlight to the region whose index is the clicked actor's name, without touching
	 * the join label or currentMap.
	 */
	ClickListener selectActorsClick = new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			System.out.println("区域:"+String.valueOf(name));
			name = Integer.valueOf(event.getListenerActor().getName());
			for (int i = 0; i < selectActors.size(); i++) {
				selectActors.get(i).setIsshow(false);
			}
			selectActors.get(name).setIsshow(true);
	    }
	};
	
	
}
