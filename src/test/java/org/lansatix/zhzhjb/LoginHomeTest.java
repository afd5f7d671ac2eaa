/*
 * Checks the login flows that start from the menu screen and the home screen reached after them.
 * It covers which messages reach the server and in what order, the saved login name, the home
 * labels, both answers to the teaching question, and the screens opened from the menu bar and the
 * buildings. Each test builds a fresh GameHarness and closes it afterwards.
 */
package org.lansatix.zhzhjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.lansatix.zhzhjb.GameHarness.all;
import static org.lansatix.zhzhjb.GameHarness.labelTexts;
import static org.lansatix.zhzhjb.GameHarness.region;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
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

/** Start game from MenuScreen, the home screen, its menu bar and buildings. */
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

	private List<String> sentTypes() throws Exception {
		List<String> types = new ArrayList<String>();
		for (JSONObject m : game.server.getReceived()) {
			types.add(m.getString("messagetype"));
		}
		return types;
	}

	@Test
	public void firstPlayRegistersLogsInAndShowsHome() throws Exception {
		game.playToHome();
		// With no saved login, a first play registers quickly, registers, logs in and asks for the
		// home data, in that order.
		assertEquals(List.of("quickregist", "regist", "login", "updatehome"), sentTypes());
		// Index 1 is the regist message; it carries the generated login name, which the listener
		// saves as its first info entry.
		String name = game.server.getReceived().get(1).getString("user_loginname");
		assertEquals(name, ((String[]) BaseGame.getIntance().getListener().getInfo())[0]);
		// nickname, level, gold, crystals; energy = level 1 role's 100 (no armour), nuclear energy
		List<String> labels = labelTexts(game.stage().getRoot());
		assertTrue(labels.toString(), labels.containsAll(List.of(name, "1", "5000", "100", "能源:100", "核能:5")));
	}

	@Test
	public void savedLoginGoesThroughLoginyidong() throws Exception {
		game.playToHome();
		String name = game.server.getReceived().get(1).getString("user_loginname");
		// back to the menu as OptionScreen does: the server forgets the connection's user
		BaseGame.getIntance().change(new MenuScreen(), LoadType.NODISS_LOAD, 1, true);
		// With offline sent, the received messages are 0 quickregist, 1 regist, 2 login, 3
		// updatehome and 4 offline, so index 5 is the saved-login request.
		BaseGame.getIntance().send("offline", false);
		int toasts = ShadowToast.shownToastCount();
		game.click(game.find("0"));
		game.waitFor(() -> game.screen() instanceof HomeScreen && labelTexts(game.stage().getRoot()).contains(name), 300);
		JSONObject sent = game.server.getReceived().get(5);
		assertEquals("loginyidong", sent.getString("messagetype"));
		assertEquals(name, sent.getString("user_loginname"));
		// A saved login shows no toast.
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void refusedLoginToastsServerInfo() {
		// A saved name the server does not know makes it refuse the login; its info text is
		// toasted and the game stays on the menu.
		BaseGame.getIntance().getListener().setInfo("nobody");
		game.click(game.find("0"));
		game.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 300);
		assertTrue(game.screen() instanceof MenuScreen);
	}

	@Test
	public void teachingYesOpensHelpThenTalk() {
		MessageDialog question = game.playToHome();
		// Button 0 of the teaching question is yes; it opens the help dialog before any talk
		// starts.
		game.click(all(question, ImageTitleButton.class).get(0));
		game.waitFor(() -> !game.all(HelpDialog.class).isEmpty(), 100);
		assertTrue(game.all(TalkPanel.class).isEmpty());
		for (Image image : game.all(Image.class)) {
			// The close button is picked out by its region, compared by identity.
			if (region(image) == PubAssets.shut_button) {
				game.click(image); // HelpDialog's close button
			}
		}
		talkToEnd();
	}

	@Test
	public void teachingNoStartsTalk() {
		MessageDialog question = game.playToHome();
		// Button 1 is no; it starts the talk without opening the help dialog.
		game.click(all(question, ImageTitleButton.class).get(1));
		talkToEnd();
		assertTrue(game.all(HelpDialog.class).isEmpty());
	}

	/** Waits for the talk to say talkContent[0], taps it and checks that it ends. */
	private void talkToEnd() {
		game.waitFor(() -> game.talk() != null && game.talk().isVisible(), 200);
		TalkPanel talk = game.talk();
		assertTrue(labelTexts(talk).get(0).equals(Tools.talkContent[0]));
		// One tap ends the talk, hiding both the panel and the group holding it.
		game.click(talk);
		assertFalse(talk.isVisible());
		assertFalse(talk.getParent().isVisible());
	}

	@Test
	public void menuBarAndBuildingsOpenTheirScreens() {
		game.playToHome();
		// Recorded after login, so only the screen changes below affect the count.
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		Class<?>[] bar = { BagScreen.class, TaskScreen.class, ShoppingScreen.class, OptionScreen.class };
		// Bar buttons named 0 to 3 open the bag, task, shop and option screens in that order, each
		// from a freshly built home screen.
		for (int i = 0; i < bar.length; i++) {
			home();
			game.click(game.find(String.valueOf(i)));
			assertSame(bar[i], game.screen().getClass());
		}
		Object[][] buildings = { { LoadHomeAssets.home_saodang, MapSelectScreen.class },
				{ LoadHomeAssets.home_gaizaoshangdian, ReformShoppingScreen.class },
				{ LoadHomeAssets.home_jinengqianghu, SkillShoppingScreen.class } };
		// Each building image is matched by its region and clicked from a fresh home screen.
		for (Object[] b : buildings) {
			home();
			for (Image image : game.all(Image.class)) {
				if (region(image) == b[0]) {
					game.click(image);
				}
			}
			assertSame(b[1], game.screen().getClass());
		}
		// each screen left behind has given back its batches
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
	}

	private void home() {
		// A new HomeScreen with one frame drawn gives every click the same starting stage.
		BaseGame.getIntance().change(new HomeScreen(), false);
		game.frame();
	}
}
