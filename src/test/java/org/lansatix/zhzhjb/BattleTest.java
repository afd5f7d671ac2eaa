/*
 * Drives the map select, section select and fight screens by touching their actors. It checks
 * which map is highlighted, what the server receives, the energy spent and which texture packs the
 * asset manager holds. Each test starts on the home screen with the teaching question removed and
 * the user's progress set to 235. Each touch goes through the game's input processor and draws one
 * frame, and waits draw frames while polling for server replies.
 */
package org.lansatix.zhzhjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.lansatix.zhzhjb.GameHarness.field;
import static org.lansatix.zhzhjb.GameHarness.labelTexts;
import static org.lansatix.zhzhjb.GameHarness.region;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.base.BaseAssets;

import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.SelectedActor;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.entity2.UserInfo;
import org.evdevel.mecha.screens.FightScreen;
import org.evdevel.mecha.screens.HomeScreen;
import org.evdevel.mecha.screens.MapSelectScreen;
import org.evdevel.mecha.screens.SectionSelectScreen;
import org.evdevel.mecha.utils.Singleton;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Map select, section select and the fight screen, after a first-play login. */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
		MessageDialog question = game.playToHome(); // with the updatehome reply
		// Set after the updatehome reply so that the reply cannot overwrite it; with this value
		// the tests expect map 1 to be highlighted and map 3 to be locked.
		Singleton.getIntance().getUserInfo().setUser_progress(235);
		question.remove(); // puts the new user's teaching question away, so the clicks below reach the home screen
	}

	@After
	public void stop() {
		game.close();
	}

	@Test
	public void mapSelectOpensMapsByProgress() throws Exception {
		toMapSelect();
		assertEquals(1, shownMap());
		// Touching map 0 moves both the highlight and the join button's label to that map.
		touch(back("0"));
		assertEquals(0, shownMap());
		assertEquals("进入地狱之门", ((Label) ((Group) back("join")).getChildren().get(0)).getText().toString());
		// Kept so the wait below can spot, by identity, the new UserInfo that the home screen's
		// reply puts in place.
		UserInfo before = Singleton.getIntance().getUserInfo();
		touch(back("shut"));
		assertTrue(game.screen() instanceof HomeScreen);
		// the home screen's updatehome reply brings back the server's progress, so 235 is set again after it
		game.waitFor(() -> Singleton.getIntance().getUserInfo() != before, 300);
		Singleton.getIntance().getUserInfo().setUser_progress(235);

		toMapSelect();
		// Re-entering map select highlights map 1 again, so join opens section select for map
		// index 1 and swaps the home pack for the fight pack.
		touch(back("join"));
		assertTrue(game.screen() instanceof SectionSelectScreen);
		assertEquals(1, Singleton.getIntance().getCurMapIndex());
		assertTrue(loaded("img/fight.pack"));
		assertFalse(loaded("img/home.pack"));
	}

	@Test
	public void lockedMapShowsToastAndKeepsHighlight() throws Exception {
		toMapSelect();
		touch(back("3"));
		game.waitFor(() -> "赤色要塞暂时没有解锁,无法进入挑战".equals(ShadowToast.getTextOfLatestToast()), 20);
		// The refused touch leaves the highlight on map 1.
		assertEquals(1, shownMap());
	}

	@Test
	public void openSectionWithEnergyEntersTheFight() throws Exception {
		toSectionSelect();
		// Counting the messages before the touches lets the test check that exactly one more is
		// sent.
		int sent = game.server.getReceived().size();
		int energy = Singleton.getIntance().getUserInfo().getUser_energy();
		touch(game.find("3")); // locked
		// Section 2 of map index 1 is titled 地图2 第3关, so both indexes are shown counting from one;
		// entering it sends one expend message and takes one energy.
		touch(game.find("2"));
		game.waitFor(() -> game.screen() instanceof FightScreen, 300);
		assertEquals(sent + 1, game.server.getReceived().size());
		assertEquals("expend", game.server.getReceived().get(sent).getString("messagetype"));
		assertEquals(energy - 1, Singleton.getIntance().getUserInfo().getUser_energy());
		assertTrue(labelTexts(game.stage().getRoot()).contains("地图2 第3关"));

		touch(game.stage().getRoot().hit(930, 510, true)); // the shut button, top right
		assertTrue(game.screen() instanceof SectionSelectScreen);
		touch(game.find("shut"));
		assertTrue(game.screen() instanceof MapSelectScreen);
		// Leaving to map select loads the home pack again and unloads the fight pack.
		assertTrue(loaded("img/home.pack"));
		assertFalse(loaded("img/fight.pack"));
	}

	@Test
	public void noEnergyShowsToastAndSendsNothing() throws Exception {
		toSectionSelect();
		// Energy is set to zero only after section select is reached, so the check happens on the
		// touch itself.
		Singleton.getIntance().getUserInfo().setUser_energy(0);
		int sent = game.server.getReceived().size();
		touch(game.find("0"));
		game.waitFor(() -> "您的核能不足!".equals(ShadowToast.getTextOfLatestToast()), 20);
		// The extra frames give a late message time to reach the server before the count is
		// compared.
		game.frames(20);
		assertEquals(sent, game.server.getReceived().size());
		assertTrue(game.screen() instanceof SectionSelectScreen);
	}

	private void toMapSelect() {
		// Child 2 of the root holds the home building images; only the one drawing home_saodang,
		// compared by identity, is touched.
		for (Actor actor : ((Group) game.stage().getRoot().getChild(2)).getChildren()) {
			if (region((Image) actor) == LoadHomeAssets.home_saodang) {
				touch(actor);
			}
		}
		assertTrue(game.screen() instanceof MapSelectScreen);
	}

	private void toSectionSelect() {
		toMapSelect();
		touch(back("join"));
		assertTrue(game.screen() instanceof SectionSelectScreen);
	}

	private Actor back(String name) {
		// Searches the back stage, where this screen's named buttons and SelectedActor highlights
		// are found.
		return game.screen().getBackStage().getRoot().findActor(name);
	}

	/** The index of the one map whose highlight shows. */
	private int shownMap() {
		// i counts only SelectedActors, so the result is an index among the highlights, not among
		// all actors; a second shown highlight fails the assertion.
		int shown = -1, i = 0;
		for (Actor actor : game.screen().getBackStage().getActors()) {
			if (actor instanceof SelectedActor && (boolean) field(actor, SelectedActor.class, "isshow")) {
				assertEquals(-1, shown);
				shown = i;
			}
			i += actor instanceof SelectedActor ? 1 : 0;
		}
		return shown;
	}

	/** Touches the actor's centre through the game's input processor, as a screen touch does. */
	private void touch(Actor actor) {
		// The centre is converted to screen coordinates because the input processor takes screen
		// positions.
		Vector2 p = actor.getStage().stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		// Unlike GameHarness.touch, which calls a single stage, this goes through Gdx.input's
		// processor, so the touch reaches whatever that processor routes it to.
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
		input.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
		game.frame();
	}

	private static boolean loaded(String file) {
		// The asset manager is a private static field of BaseAssets, so it is read by reflection
		// with a null object.
		return ((AssetManager) field(null, BaseAssets.class, "assetManager")).isLoaded(file);
	}
}
