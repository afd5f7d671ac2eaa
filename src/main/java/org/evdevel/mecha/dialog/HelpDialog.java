/*
 * Shows the help dialog: a left column of five image buttons and a right column whose wrapped
 * label shows the msg entry of the clicked button. Each button's name holds its index, which the
 * click listener parses to pick the text before it lays out the right column again. When the
 * dialog is built with isTalk true, hiding it adds a full-stage group holding a TalkPanel to the
 * given stage. After 0.8 seconds the panel says the first entry of Tools.talkContent.
 */
package org.evdevel.mecha.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evdevel.gdx.core.base.BaseConstant;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.actor.TalkPanel;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.utils.Tools;

/**
 * 帮助界面
 */
public class HelpDialog extends BaseUIDialog {

	/**
	 * titleStrings.length sets the number of buttons and is also used to index help_titles and
	 * msg, so all three need at least five entries in matching order.
	 */
	private static String[] titleStrings = new String[] { "基本信息 ", "系统功能 ",
			"战斗方式 ", "素材与技能 ", "武器种类 " };
	private static String[] msg = new String[] {
			"1.攻击力:攻击力越高,攻击时对怪物造成的伤害就越高.\n"
					+ "2.能源:战斗中,玩家的生命值减少到0时会死亡.\n"
					+ "3.金币&水晶:用于购买装备.\n"
					+ "4.核能:每次战斗会消耗1个.\n"
					+ "5.储物箱:能查看您当前拥有的物品和更换装备.\n"
					+ "6.任务:显示您完成和正在进行的任务.\n"
					+ "7.商城:可以购买到强力的武器和装备.\n",
			"1.改造商店:可以购买身体各部位的装备组建.\n"
					+ "2.技能强化:用于解锁技能的场所.\n"
					+ "3.扫荡:从这里可以前往其他基地,跟其他基地的敌人进行战斗.",
			"1.点击扫荡进入基地地图,先选择所要前往的基地,再选择关卡.\n"
					+ "2.使用界面左下角的移动键进行移动,点击界面右下角的攻击键进行攻击或者使用维修素材.\n"
					+ "3.消灭当前一层内的怪物就能从传送点进入下一层,每关有4层.\n"
					+ "4.消灭关卡内所有的怪物就能通过关卡.",
			"1.能源充能体:战斗中恢复玩家的技能.\n" + "2.力量源:造成全屏伤害的一种技能.\n"
					+ "3.时光机:使时间定格,所有怪物无法行动的技能.\n"
					+ "4.增能芯片:增加玩家的攻击力和能源上限.",
			"1.近战类:攻击力较强的近战武器.\n"
					+ "2.枪械类:弹药充足,攻击速度快的远程武器.\n"
					+ "3.辅助武器类:弹药较少,但是攻击范围很大." };

	@Override
	public void content() {
		setTitle(PubAssets.help_font);
		getLeftContent();
		getRightContent();
	}

	private void getLeftContent() {
		Division leftDivision = new Division(300, 480);
		for (int i = 0; i < titleStrings.length; i++) {
			ImageTitleButton button = new ImageTitleButton(
					PubAssets.normal_button[0], PubAssets.normal_button[1],
					PubAssets.help_titles[i], 0, 0);
			button.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// the button name holds its index into msg
					int index = Integer.valueOf(event.getListenerActor()
							.getName());

					// pack sizes the label to the new text. The width is then pinned back to 600
					// and the cell copies the label height, so the right column fits the message.
					context.setText(msg[index]);
					context.setWrap(true);
					context.layout();
					context.pack();
					context.setWidth(600);

					division.getCell(context).width(600f)
							.height(context.getHeight());

					backgroud.getCell(division).top().left();

					backgroud.layout();
				}
			});
			// The name is the loop index as text. The listener reads it back with Integer.valueOf,
			// so it must stay a plain integer.
			button.setName(i + "");
			// row() returns the defaults for the next row, so this padding reaches rows two to
			// five only. The first cell gets the same left pad separately after the loop.
			leftDivision.add(button); leftDivision.row().padTop(20).padLeft(-300);
		}
		leftDivision.getCells().get(0).padLeft(-300);
		backgroud.add(leftDivision).padLeft(200);
	}

	Division division;
	private Label context;

	/**
	 * Starts on msg[0] and repeats the click handler's layout steps, so the first topic shows
	 * before any button is clicked.
	 */
	private void getRightContent() {

		division = new Division();

		context = new Label(msg[0], Assets.fontStyle);
		context.setWidth(600);
		context.setWrap(true);

		division.add(context, true);
		backgroud.add(division).top().left();

		context.setText(msg[0]);
		context.setWrap(true);
		context.layout();
		context.pack();
		context.setWidth(600);
		division.getCell(context).width(600f)
				.height(context.getHeight());

		backgroud.getCell(division).top().left();

		backgroud.layout();

	}

	@Override
	public void hide() {
		super.hide();
		// stage is used only here, so a dialog built with isTalk true needs a non-null stage.
		if (isTalk) {
			final Group group = new Group();
			group.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
			final TalkPanel talkPanel = new TalkPanel();
			talkPanel.setVisible(false);
			talkPanel.setTalkCallbackListener(new TalkPanel.TalkCallbackListener() {
				@Override
				public void talkFinish() {
					talkPanel.setVisible(false);
					group.setVisible(false);
				}
			});
			group.addActor(talkPanel);
			stage.addActor(group);
			talkPanel.addAction(Actions.delay(0.8f, Actions.run(new Runnable() {
				@Override
				public void run() {
					int id = 0;
					int clothes = 1;
					talkPanel.say(id, clothes, new String[] { Tools.talkContent[0] });
				}
			})));
		}
	}

	/**
	 * Leaves isTalk false and stage null, so hide only closes the dialog.
	 */
	public HelpDialog() {
	}

	private boolean isTalk;
	private Stage stage;

	public HelpDialog(boolean isTalk, Stage stage) {
		this.isTalk = isTalk;
		this.stage = stage;
	}
}
