package org.lansatix.zhzhjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.ListView;
import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.FloatingBox;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.actor.TalkPanel;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.dialog.HelpDialog;
import org.evdevel.mecha.dialog.SettingDialog;
import org.evdevel.mecha.editor.ArcticAction;
import org.evdevel.mecha.entity2.Hero;
import org.evdevel.mecha.enums.EquipPosition;
import org.evdevel.mecha.screens.BagScreen;
import org.evdevel.mecha.screens.HomeScreen;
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

/** Jobs 20-22: the task list, the bag and the options screen, reached through the home menu bar. */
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

	/** First play logs in and lands on HomeScreen; answering no to the teaching question, the talk is clicked away. */
	private void home() {
		game.click(game.find("0"));
		game.waitFor(() -> game.screen() instanceof HomeScreen && !all(MessageDialog.class, game.stage().getRoot()).isEmpty(), 300);
		game.click(all(ImageTitleButton.class, game.stage().getRoot()).get(1).getBackButton());
		game.waitFor(() -> all(TalkPanel.class, game.stage().getRoot()).get(0).isVisible(), 300);
		game.click(all(TalkPanel.class, game.stage().getRoot()).get(0));
	}

	private void open(String icon, Class<?> screen) {
		home();
		game.click(game.find(icon));
		game.waitFor(() -> screen.isInstance(game.screen()), 50);
	}

	static <T> List<T> all(Class<T> type, Actor actor) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(actor))
			found.add(type.cast(actor));
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				found.addAll(all(type, child));
		return found;
	}

	private List<String> texts(Actor actor) {
		List<String> texts = new ArrayList<String>();
		for (Label label : all(Label.class, actor))
			texts.add(label.getText().toString());
		return texts;
	}

	private static Object field(Object object, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	@Test
	public void taskListMarksDoneTasksAndShowsClickedTask() throws Exception {
		open("1", TaskScreen.class);
		ListView list = all(ListView.class, game.stage().getRoot()).get(0);
		Actor[] rows = list.getChildren().toArray(Actor.class);
		assertEquals(6, rows.length);
		int done = Singleton.getIntance().getUserInfo().getUser_max_task();
		for (int i = 0; i < 6; i++) {
			assertEquals(PubAssets.tasks.getTasksMap().get(i + 1).getTaskname(), texts(rows[i]).get(0));
			assertEquals(i < done ? "已完成" : "未完成", texts(rows[i]).get(1));
			assertEquals(i == 0, field(rows[i], Division.class, "isSelect"));
		}

		game.click(rows[4]);
		TaskInfo task = PubAssets.tasks.getTasksMap().get(5);
		List<String> shown = texts(game.stage().getRoot());
		assertTrue(shown.contains(task.getTaskdesc()));
		assertTrue(shown.contains(task.getTasktarget()));
		assertTrue(shown.contains("12200金币 防护芯片1个"));
		for (Label label : all(Label.class, game.stage().getRoot()))
			assertTrue(!label.textEquals("12200金币 防护芯片1个") || label.getWrap());
		assertEquals(true, field(rows[4], Division.class, "isSelect"));
		assertEquals(false, field(rows[0], Division.class, "isSelect"));
	}

	@Test
	public void bagShowsHeroAndOpensEquippedItems() throws Exception {
		home();
		Hero hero = Singleton.getIntance().getHero();
		hero.setMelees(1);
		hero.setGun(13);
		hero.setHead(25);
		hero.init();
		game.click(game.find("0"));
		game.waitFor(() -> game.screen() instanceof BagScreen, 50);
		List<String> shown = texts(game.stage().getRoot());
		assertTrue(shown.contains(hero.getUser_nickname()));
		assertTrue(shown.contains("基础攻击:45"));
		assertTrue(shown.contains("能源:110"));

		FloatingBox box = all(FloatingBox.class, game.stage().getRoot()).get(0);
		game.click(game.find(String.valueOf(EquipPosition.CLOTHES.ordinal())));  // none
		assertFalse(box.isVisible());
		game.click(game.find(String.valueOf(EquipPosition.GUN.ordinal())));
		assertTrue(box.isVisible());
		assertTrue(texts(box).contains("手枪"));

		ArcticAction figure = all(ArcticAction.class, game.stage().getRoot()).get(0);
		game.click(figure);
		SoundPool pool = (SoundPool) field(game.activity, MainActivity.class, "soundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.hengheng));
		assertEquals(6, field(figure, ArcticAction.class, "actionIndex"));
		game.click(figure);  // ignored while hurt
		assertEquals(1, shadowOf(pool).getResourcePlaybacks(R.raw.hengheng).size());
		game.waitFor(() -> {
			try {
				return (int) field(figure, ArcticAction.class, "actionIndex") == 0;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, 100);
	}

	@Test
	public void equippingRaisesAttackOrEnergy() {
		Map<Integer, Equipment> equips = PubAssets.equipments.getEquipMap();
		Hero hero = new Hero();
		hero.setUser_level(2);
		hero.init();
		assertEquals(30, hero.getAttack());
		assertEquals(120, hero.getEnergy());
		hero.setEquipment(equips.get(13));
		hero.setEquipment(equips.get(31));
		assertEquals(45, hero.getAttack());
		assertEquals(140, hero.getEnergy());
		hero.setEquipment(equips.get(14));  // replaces the gun
		assertEquals(30 + ((Weapon) equips.get(14)).getAttack(), hero.getAttack());
		assertSame(equips.get(14), hero.getEquipment(equips.get(13)));
	}

	@Test
	public void actionEndsAndTheCallbackDecidesWhetherItStops() {
		ArcticAction action = new ArcticAction(PubAssets.pathMap.get("rw01"), PubAssets.atlas_public.findRegion("rw01"));
		List<Integer> ends = new ArrayList<Integer>();
		boolean[] stop = { false };
		action.setCallback((src, index) -> ends.add(index) && stop[0]);
		action.playAction(6);  // injured: four frames of 0.1 s
		for (int i = 0; i < 4; i++)
			action.act(0.1f);
		assertEquals(List.of(6), ends);
		stop[0] = true;
		for (int i = 0; i < 12; i++)
			action.act(0.1f);
		assertEquals(List.of(6, 6), ends);
	}

	@Test
	public void optionsBackReachesMenuAndSendsOffline() {
		open("3", OptionScreen.class);
		for (Class<? extends Group> type : List.of(SettingDialog.class, HelpDialog.class)) {
			game.click(game.find(type == SettingDialog.class ? "0" : "1"));
			Group dialog = all(type, game.stage().getRoot()).get(0);
			game.click(dialog.getChildren().peek());
			game.waitFor(() -> dialog.getStage() == null, 100);
		}
		game.click(game.find("2"));
		game.click(all(ImageTitleButton.class, all(MessageDialog.class, game.stage().getRoot()).get(0)).get(0).getBackButton());
		game.waitFor(() -> game.screen() instanceof MenuScreen, 50);
		game.waitFor(() -> game.server.getReceived().stream().anyMatch(m -> m.toString().contains("\"offline\"")), 100);
	}
}
