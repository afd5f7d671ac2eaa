package org.lansatix.zhzhjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.base.BaseGame;

import java.util.ArrayList;
import java.util.List;

import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.actor.TalkPanel;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.dialog.HelpDialog;
import org.evdevel.mecha.enums.LoadType;
import org.evdevel.mecha.screens.BagScreen;
import org.evdevel.mecha.screens.HomeScreen;
import org.evdevel.mecha.screens.MapSelectScreen;
import org.evdevel.mecha.screens.MenuScreen;
import org.evdevel.mecha.screens.OptionScreen;
import org.evdevel.mecha.screens.ReformShoppingScreen;
import org.evdevel.mecha.screens.ShoppingScreen;
import org.evdevel.mecha.screens.SkillShoppingScreen;
import org.evdevel.mecha.screens.TaskScreen;
import org.evdevel.mecha.utils.Tools;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7, 12, 13, 14: start game from MenuScreen, the home screen, its menu bar and buildings. */
@RunWith(RobolectricTestRunner.class)
public class LoginHomeTest {
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
	}

	@After
	public void stop() {
		game.close();
	}

	/** Clicks "开始游戏" and waits for HomeScreen to show the updatehome reply and the teaching question. */
	private MessageDialog playToHome() {
		game.click(game.find("0"));
		game.waitFor(() -> game.screen() instanceof HomeScreen && !all(game.stage().getRoot(), MessageDialog.class).isEmpty(), 300);
		return all(game.stage().getRoot(), MessageDialog.class).get(0);
	}

	private List<String> sentTypes() throws Exception {
		List<String> types = new ArrayList<String>();
		for (JSONObject m : game.server.getReceived()) {
			types.add(m.getString("messagetype"));
		}
		return types;
	}

	@Test
	public void firstPlayRegistersLogsInAndShowsHome() throws Exception {
		playToHome();
		assertEquals(List.of("quickregist", "regist", "login", "updatehome"), sentTypes());
		String name = game.server.getReceived().get(1).getString("user_loginname");
		assertEquals(name, ((String[]) BaseGame.getIntance().getListener().getInfo())[0]);
		// nickname, level, gold, crystals; energy = level 1 role's 100 (no armour), nuclear energy
		assertTrue(labels().toString(), labels().containsAll(List.of(name, "1", "5000", "100", "能源:100", "核能:5")));
	}

	@Test
	public void savedLoginGoesThroughLoginyidong() throws Exception {
		playToHome();
		String name = game.server.getReceived().get(1).getString("user_loginname");
		// back to the menu as OptionScreen does: the server forgets the connection's user
		BaseGame.getIntance().change(new MenuScreen(), LoadType.NODISS_LOAD, 1, true);
		BaseGame.getIntance().send("offline", false);
		int toasts = ShadowToast.shownToastCount();
		game.click(game.find("0"));
		game.waitFor(() -> game.screen() instanceof HomeScreen && labels().contains(name), 300);
		JSONObject sent = game.server.getReceived().get(5);
		assertEquals("loginyidong", sent.getString("messagetype"));
		assertEquals(name, sent.getString("user_loginname"));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	private List<String> labels() {
		List<String> texts = new ArrayList<String>();
		for (Label label : all(game.stage().getRoot(), Label.class)) {
			texts.add(label.getText().toString());
		}
		return texts;
	}

	@Test
	public void refusedLoginToastsServerInfo() {
		BaseGame.getIntance().getListener().setInfo("nobody");
		game.click(game.find("0"));
		game.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 300);
	}

	@Test
	public void teachingYesOpensHelpThenTalk() {
		MessageDialog question = playToHome();
		game.click(all(question, ImageTitleButton.class).get(0));
		game.waitFor(() -> !all(game.stage().getRoot(), HelpDialog.class).isEmpty(), 100);
		assertTrue(all(game.stage().getRoot(), TalkPanel.class).isEmpty());
		for (Image image : all(game.stage().getRoot(), Image.class)) {
			if (region(image) == PubAssets.shut_button) {
				game.click(image); // HelpDialog's close button
			}
		}
		talkToEnd();
	}

	@Test
	public void teachingNoStartsTalk() {
		MessageDialog question = playToHome();
		game.click(all(question, ImageTitleButton.class).get(1));
		talkToEnd();
		assertTrue(all(game.stage().getRoot(), HelpDialog.class).isEmpty());
	}

	/** Waits for the talk to say talkContent[0], taps it and checks that it ends. */
	private void talkToEnd() {
		game.waitFor(() -> {
			List<TalkPanel> talks = all(game.stage().getRoot(), TalkPanel.class);
			return !talks.isEmpty() && talks.get(0).isVisible();
		}, 200);
		TalkPanel talk = all(game.stage().getRoot(), TalkPanel.class).get(0);
		assertTrue(all(talk, Label.class).get(0).getText().toString().equals(Tools.talkContent[0]));
		game.click(talk);
		assertFalse(talk.isVisible());
		assertFalse(talk.getParent().isVisible());
	}

	@Test
	public void menuBarAndBuildingsOpenTheirScreens() {
		playToHome();
		Class<?>[] bar = { BagScreen.class, TaskScreen.class, ShoppingScreen.class, OptionScreen.class };
		for (int i = 0; i < bar.length; i++) {
			home();
			game.click(game.find(String.valueOf(i)));
			assertSame(bar[i], game.screen().getClass());
		}
		Object[][] buildings = { { LoadHomeAssets.home_saodang, MapSelectScreen.class },
				{ LoadHomeAssets.home_gaizaoshangdian, ReformShoppingScreen.class },
				{ LoadHomeAssets.home_jinengqianghu, SkillShoppingScreen.class } };
		for (Object[] b : buildings) {
			home();
			for (Image image : all(game.stage().getRoot(), Image.class)) {
				if (region(image) == b[0]) {
					game.click(image);
				}
			}
			assertSame(b[1], game.screen().getClass());
		}
	}

	private static Object region(Image image) {
		return image.getDrawable() instanceof TextureRegionDrawable ? ((TextureRegionDrawable) image.getDrawable()).getRegion() : null;
	}

	private void home() {
		BaseGame.getIntance().change(new HomeScreen(), false);
		game.frame();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Actor> List<T> all(Group group, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor)) {
				found.add((T) actor);
			}
			if (actor instanceof Group) {
				found.addAll(all((Group) actor, type));
			}
		}
		return found;
	}
}
