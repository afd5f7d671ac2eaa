/*
 * open() calls playToHomeWithoutTeaching, clicks a home bar icon by actor name and waits for the
 * expected screen class. The tests check task rows against PubAssets.tasks and the user's max
 * task, and the bag's labels, popup and figure sound through Robolectric's SoundPool shadow. They
 * also check Hero stat sums, ArcticAction's end callback by stepping act by hand, and the options
 * screen's way back to the menu.
 */
package org.lansatix.zhzhjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.lansatix.zhzhjb.GameHarness.all;
import static org.lansatix.zhzhjb.GameHarness.field;
import static org.lansatix.zhzhjb.GameHarness.labelTexts;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.ListView;
import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.FloatingBox;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.dialog.HelpDialog;
import org.evdevel.mecha.dialog.SettingDialog;
import org.evdevel.mecha.editor.ArcticAction;
import org.evdevel.mecha.entity2.Hero;
import org.evdevel.mecha.enums.EquipPosition;
import org.evdevel.mecha.screens.BagScreen;
import org.evdevel.mecha.screens.MenuScreen;
import org.evdevel.mecha.screens.OptionScreen;
import org.evdevel.mecha.screens.TaskScreen;
import org.evdevel.mecha.utils.Singleton;
import org.evdevel.mecha.vo.Equipment;
import org.evdevel.mecha.vo.TaskInfo;
import org.evdevel.mecha.vo.Weapon;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task list, the bag and the options screen, reached through the home menu bar. */
@RunWith(RobolectricTestRunner.class)
public class TaskBagOptionTest {
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
	}

	@After
	public void stop() {
		game.close();
	}

	private void open(String icon, Class<?> screen) {
		game.playToHomeWithoutTeaching();
		game.click(game.find(icon));
		game.waitFor(() -> screen.isInstance(game.screen()), 50);
	}

	@Test
	public void taskListMarksDoneTasksAndShowsClickedTask() throws Exception {
		open("1", TaskScreen.class);
		ListView list = game.all(ListView.class).get(0);
		Division[] rows = list.getChildren().toArray(Division.class);
		assertEquals(6, rows.length);
		int done = Singleton.getIntance().getUserInfo().getUser_max_task();
		for (int i = 0; i < 6; i++) {
			// Row i shows task id i + 1 because the tasks map is keyed from 1; its first label is
			// the name and its second the done state.
			assertEquals(PubAssets.tasks.getTasksMap().get(i + 1).getTaskname(), labelTexts(rows[i]).get(0));
			// Rows below user_max_task read as done: with done at 2, rows 0 and 1 are done and
			// rows 2 to 5 are not, and only row 0 starts selected.
			assertEquals(i < done ? "已完成" : "未完成", labelTexts(rows[i]).get(1));
			assertEquals(i == 0, field(rows[i], Division.class, "isSelect"));
		}

		// Row index 4 holds task id 5, hence get(5) below.
		game.click(rows[4]);
		TaskInfo task = PubAssets.tasks.getTasksMap().get(5);
		List<String> shown = labelTexts(game.stage().getRoot());
		assertTrue(shown.contains(task.getTaskdesc()));
		assertTrue(shown.contains(task.getTasktarget()));
		assertTrue(shown.contains("12200金币 防护芯片1个"));
		// Every label holding the reward text must wrap; labels with other text pass either way.
		for (Label label : game.all(Label.class))
			assertTrue(!label.textEquals("12200金币 防护芯片1个") || label.getWrap());
		assertEquals(true, field(rows[4], Division.class, "isSelect"));
		assertEquals(false, field(rows[0], Division.class, "isSelect"));
	}

	@Test
	public void bagShowsHeroAndOpensEquippedItems() throws Exception {
		game.playToHomeWithoutTeaching();
		Hero hero = Singleton.getIntance().getHero();
		// The ids are set and init is called before the bag opens, since the attack and energy
		// labels checked below are expected to reflect this hero.
		hero.setMelees(1);
		hero.setGun(13);
		hero.setHead(25);
		hero.init();
		game.click(game.find("0"));
		game.waitFor(() -> game.screen() instanceof BagScreen, 50);
		List<String> shown = labelTexts(game.stage().getRoot());
		assertTrue(shown.contains(hero.getUser_nickname()));
		assertTrue(shown.contains("基础攻击:45"));
		assertTrue(shown.contains("能源:110"));

		FloatingBox box = game.all(FloatingBox.class).get(0);
		// Slot buttons are named by EquipPosition ordinal. No clothes were set, so that click
		// leaves the popup hidden, while the gun slot (item 13) shows it.
		game.click(game.find(String.valueOf(EquipPosition.CLOTHES.ordinal())));  // none
		assertFalse(box.isVisible());
		game.click(game.find(String.valueOf(EquipPosition.GUN.ordinal())));
		assertTrue(box.isVisible());
		assertTrue(labelTexts(box).contains("手枪"));

		ArcticAction figure = game.all(ArcticAction.class).get(0);
		game.click(figure);
		// The soundPool field is fetched through field() so that Robolectric's shadow can report
		// which resources were played.
		SoundPool pool = (SoundPool) field(game.activity, MainActivity.class, "soundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.hengheng));
		assertEquals(6, field(figure, ArcticAction.class, "actionIndex"));
		game.click(figure);  // ignored while hurt
		// The count stays at one, so the second click did not replay the sound.
		assertEquals(1, shadowOf(pool).getResourcePlaybacks(R.raw.hengheng).size());
		game.waitFor(() -> (int) field(figure, ArcticAction.class, "actionIndex") == 0, 100);
	}

	@Test
	public void equippingRaisesAttackOrEnergy() {
		Map<Integer, Equipment> equips = PubAssets.equipments.getEquipMap();
		Hero hero = new Hero();
		hero.setUser_level(2);
		hero.init();
		// A level-2 hero with nothing equipped starts at 30 attack and 120 energy.
		assertEquals(30, hero.getAttack());
		assertEquals(120, hero.getEnergy());
		hero.setEquipment(equips.get(13));
		hero.setEquipment(equips.get(31));
		// Items 13 and 31 together add 15 attack and 20 energy: 30 + 15 = 45 and 120 + 20 = 140.
		assertEquals(45, hero.getAttack());
		assertEquals(140, hero.getEnergy());
		hero.setEquipment(equips.get(14));  // replaces the gun
		// Only item 14's attack sits on the base 30, so nothing of item 13 remains in the attack.
		assertEquals(30 + ((Weapon) equips.get(14)).getAttack(), hero.getAttack());
		// getEquipment looks up the slot of the item passed in and returns whatever now fills that
		// slot.
		assertSame(equips.get(14), hero.getEquipment(equips.get(13)));
	}

	@Test
	public void actionEndsAndTheCallbackDecidesWhetherItStops() {
		ArcticAction action = new ArcticAction(PubAssets.pathMap.get("rw01"), PubAssets.atlas_public.findRegion("rw01"));
		List<Integer> ends = new ArrayList<Integer>();
		boolean[] stop = { false };
		// ArrayList.add returns true, so the callback records every end and answers with stop[0].
		action.setCallback((src, index) -> ends.add(index) && stop[0]);
		action.playAction(6);  // injured: four frames of 0.1 s
		for (int i = 0; i < 4; i++)
			action.act(0.1f);
		// Four steps of 0.1 finish one pass, which gives one end; answering false lets the action
		// carry on.
		assertEquals(List.of(6), ends);
		stop[0] = true;
		for (int i = 0; i < 12; i++)
			action.act(0.1f);
		// The 12 steps span three more passes. With the callback now answering true only one more
		// end appears, whereas a loop that ignored the answer would record 6 four times.
		assertEquals(List.of(6, 6), ends);
	}

	@Test
	public void optionsBackReachesMenuAndSendsOffline() {
		open("3", OptionScreen.class);
		for (Class<? extends Group> type : List.of(SettingDialog.class, HelpDialog.class)) {
			// SettingDialog opens from button 0 and HelpDialog from button 1; clicking the
			// dialog's last child must take it off the stage.
			game.click(game.find(type == SettingDialog.class ? "0" : "1"));
			Group dialog = game.all(type).get(0);
			game.click(dialog.getChildren().peek());
			game.waitFor(() -> dialog.getStage() == null, 100);
		}
		game.click(game.find("2"));
		// Button 2 opens a MessageDialog. Its first ImageTitleButton's back button must lead to
		// the menu, after which an offline message must reach the harness.
		game.click(all(game.all(MessageDialog.class).get(0), ImageTitleButton.class).get(0).getBackButton());
		game.waitFor(() -> game.screen() instanceof MenuScreen, 50);
		game.waitFor(() -> !game.received("offline").isEmpty(), 100);
	}
}
