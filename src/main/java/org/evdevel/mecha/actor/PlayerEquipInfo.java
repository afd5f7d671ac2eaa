/*
 * Shows the hero's stats and twelve equipment slots inside a shop panel, next to an animated
 * character that reacts to clicks. updata fills the labels and slots from a Hero; it must run
 * before setEquipment or updateLabel, which use the hero field it sets. Clicking a filled slot
 * shows a floating box placed directly on the stage. Any touch-down by the first pointer anywhere
 * on the stage hides it again. setSelect and cancelSelect find slots by EquipPosition ordinal, so
 * the enum order must match the slot order.
 */
package org.evdevel.mecha.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.editor.ArcticAction;
import org.evdevel.mecha.entity2.Hero;
import org.evdevel.mecha.enums.EquipPosition;
import org.evdevel.mecha.utils.Singleton;
import org.evdevel.mecha.vo.Equipment;

/**
 * 商店的装备信息
 *
 */

public class PlayerEquipInfo extends Group {
	private Hero hero;
	private Label nickname;
	private Label leftLabel;
	private Label rightLabel;
	private GoodsInfoDiv[] divs;
	private FloatingBox fbox;

	public PlayerEquipInfo(Stage stage) {
		Image background = new Image(LoadHomeAssets.shopbk_right);
		background.setPosition(80, 40);
		addActor(background);
		Image playerbackground = new Image(PubAssets.atlas_public.findRegion("shuxing"));
		playerbackground.setScale(0.8f);
		playerbackground.setPosition(160, 120);
		addActor(playerbackground);

		PlayerAction arcticAction = new PlayerAction();
		arcticAction.setScale(0.8f);
		arcticAction.setPosition(240, 170);
		addActor(arcticAction);

		// Each row is {x, y, width, height}: frame[0] holds the stat labels, frame[1] holds the
		// slot grid.
		int[][] frameBounds = {
				{ 60, 403, 374, 74 }, // 最上头的信息的边
				{ 60, 35, 374, 370 } // 商品的信息栏的边
		};
		Division[] frame = new Division[frameBounds.length];
		for (int i = 0; i < frameBounds.length; i++) {
			Division frameDiv = new Division();
			frameDiv.setPosition(frameBounds[i][0], frameBounds[i][1]);
			frameDiv.setSize(frameBounds[i][2], frameBounds[i][3]);
			frame[i] = frameDiv;
			addActor(frameDiv);
		}

		nickname = new Label("", Assets.fontStyle);
		// Added as a free child rather than a table cell, so it sits at (100, 330) inside frame[1]
		// regardless of the grid layout.
		Division division = new Division(170, 20);
		division.add(nickname);
		division.setPosition(100, 330);
		frame[1].addActor(division);

		leftLabel = new Label("基础攻击:", Assets.fontStyle);
		rightLabel = new Label("能源:", Assets.fontStyle);
		frame[0].add(leftLabel).padLeft(40).padTop(20).width(200);
		frame[0].add(rightLabel).left().padTop(20).expand();

		divs = new GoodsInfoDiv[12];
		// A row break after every third slot (i % 3 == 2) gives four rows of three. Slots 1, 4 and
		// 7, the middle column of the first three rows, are hidden.
		for (int i = 0; i < 12; i++) {
			divs[i] = new GoodsInfoDiv(PubAssets.squares2);
			divs[i].getImage().setName(i+"");
			divs[i].getImage().addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// Reads the slot index back from the image name, because the listener only
					// receives the event.
					int i = Integer.valueOf(event.getListenerActor().getName());
					if (divs[i].getEquips().isEmpty())
						return;
					fbox.show(divs[i].getEquips().get(0));
					// Moves the box 60 plus a slot width to the right of the slot and 30 up, in
					// stage coordinates, because the box lives on the stage.
					Vector2 vector2 = 	localToStageCoordinates(new Vector2(divs[i].getX(), divs[i].getY()));
					fbox.setPosition(vector2.x+60+divs[1].getWidth(), vector2.y + 30);
				}
			});
			frame[1].add(divs[i]).padBottom(-5).padTop(-2).padLeft(6).padRight(6);
			if (i % 3 == 2)
				frame[1].row();
			if (i == 1 || i == 4 || i == 7)
				divs[i].setVisible(false);
		}
		frame[1].padLeft(-10).padRight(-10);
		// Adding the box to the stage rather than this group lets it draw over, and outside, the
		// panel.
		fbox = new FloatingBox(0, 0);
		stage.addActor(fbox);
		
		// A touch-down on a slot also bubbles up to this listener, so the box is hidden on press
		// and shown again for that slot when the click completes on release.
		stage.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(pointer == 0){
					if(fbox.isVisible()){
						fbox.hidden();
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		 
	}

	public void updata(Hero hero) {
		// Calls the overridden clear below, which resets slots and labels but keeps every child
		// actor attached.
		this.clear();
		this.hero = hero;
		this.hero.init();
		nickname.setText(hero.getUser_nickname());
		leftLabel.setText("基础攻击:" + hero.getAttack());
		rightLabel.setText("能源:" + hero.getEnergy());
		// Index i fills slot i. Slots 1 and 4 get id 1, and the drug id appears in both slots 7
		// and 9.
		int[] ids = { 
				hero.getMelees(), 	1, 
				hero.getHead(), hero.getGun(), 
				1, hero.getClothes(), 
				hero.getMissile(), hero.getDrug(), 
				hero.getShoe(), hero.getDrug(),
				hero.getAllhurt(), hero.getStoptime() };

		for (int i = 0; i < ids.length; i++) {
			divs[i].setEquipment(PubAssets.equipments.getEquipMap().get(ids[i]));
		}
	}

	/**
	 * 清空所有的信息
	 */
	@Override
	public void clear() {
		for (int i = 0; i < divs.length; i++) {
			divs[i].clear();
		}
		nickname.setText("");
		leftLabel.setText("");
		rightLabel.setText("");
	}

	public void setSelect(EquipPosition equipPosition) {
		divs[equipPosition.ordinal()].setSelect(true);
	}

	public void cancelSelect(EquipPosition equipPosition) {
		divs[equipPosition.ordinal()].setSelect(false);
	}

	/**
	 * Uses the singleton's hero, not the one passed to updata.
	 */
	public Equipment getEquipment(Equipment equipment) {
		Hero hero = Singleton.getIntance().getHero();
		return hero.getEquipment(equipment);
	}

	/**
	 * Needs the hero stored by updata; it rebuilds the whole display after the change.
	 */
	public void setEquipment(Equipment equipment) {
		hero.setEquipment(equipment);
		this.updata(hero);
	}

	public void updateLabel() {
		leftLabel.setText("基础攻击:" + hero.getAttack());
		rightLabel.setText("能源:" + hero.getEnergy());
	}


	/**
	 * A character animation that plays INJURED with a sound when clicked and returns to STAND when
	 * the action ends. isClick ignores further clicks until then.
	 */
	class PlayerAction extends ArcticAction implements ArcticAction.ActionCallback {
		public boolean isClick;
		public  int stated;
		public static final int STAND = 0;
		public static final int INJURED = 6;

		public PlayerAction() {
			super(PubAssets.pathMap.get("rw01"), PubAssets.atlas_public.findRegion("rw01"));
			this.setCallback(this);
			// stated already starts at 0, which equals STAND, so this call plays nothing.
			setStated(STAND);
			this.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (!isClick) {
						PubAssets.soundPool.play(PubAssets.sound_hengheng);
						isClick = true;
						setStated(INJURED);
						super.clicked(event, x, y);
					}
				}
			});
		}

		@Override
		public boolean onActionEnd(ArcticAction src, int actionInddex) {
			switch (stated) {
			case INJURED:
				setStated(STAND);
				isClick = false;
				break;
			default:
				setStated(STAND);
				isClick = false;
				break;
			}
			return false;
		}

		// 设置播放动作
		public void setStated(int stated) {
			// Restarts the animation only on a real change, so repeated calls with the current
			// state are ignored.
			if (this.stated != stated) {
				this.stated = stated;
				playAction(stated);
			}
		}
	}
}
