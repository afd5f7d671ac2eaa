/*
 * Exercises the menu screen's dialogs and the Android side of the game: the about, help and
 * settings dialogs, the exit and back-key questions, the pause dialog's effect on volumes and on
 * the pause flag, sound pool playback, toasts, URL opening and the saved login. Dialogs are found
 * on the game stage by type, and only() fails unless exactly one is there. A fresh GameHarness is
 * built before each test and closed after it.
 */
package org.lansatix.zhzhjb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.lansatix.zhzhjb.GameHarness.all;
import static org.lansatix.zhzhjb.GameHarness.field;
import static org.lansatix.zhzhjb.GameHarness.labelTexts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.evdevel.gdx.core.BridgeListener;
import com.evdevel.gdx.core.base.BaseGame;

import java.util.List;

import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.dialog.AboutDialog;
import org.evdevel.mecha.dialog.HelpDialog;
import org.evdevel.mecha.dialog.SettingDialog;
import org.evdevel.mecha.utils.Singleton;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The menu's dialogs and the Android shell (pause, back key, sounds, music, preferences). */
@RunWith(RobolectricTestRunner.class)
public class ShellDialogsTest {
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
	}

	@After
	public void stop() {
		game.close();
	}

	@Test
	public void aboutOpensAndCloses() {
		game.click(game.find("2"));
		AboutDialog about = only(AboutDialog.class);
		game.click(about.getChildren().peek()); // the shut button
		game.waitFor(() -> game.all(AboutDialog.class).isEmpty(), 100);
	}

	@Test
	public void helpTopicShowsItsText() {
		game.click(game.find("3"));
		HelpDialog help = only(HelpDialog.class);
		game.click(help.findActor("3"));
		assertTrue(labelTexts(help).stream().anyMatch(text -> text.startsWith("1.能源充能体")));
	}

	@Test
	public void settingsSlidersSetTheVolumesAndTheMenuMusicFollows() {
		// The menu music is already playing and looping before any click.
		assertTrue(PubAssets.mmenu.isPlaying() && PubAssets.mmenu.isLooping());
		game.click(game.find("6"));
		List<Slider> sliders = all(only(SettingDialog.class), Slider.class);
		// Each click hits a slider's centre, which sets it to half; the 0.02 tolerance allows for
		// pixel rounding.
		game.click(sliders.get(0));
		// Slider 0 sets the music volume, which the playing menu music follows, and slider 1 sets
		// the effect volume.
		game.click(sliders.get(1));
		assertEquals(0.5f, BaseGame.getIntance().getVolume(), 0.02f);
		assertEquals(0.5f, PubAssets.mmenu.getVolume(), 0.02f);
		assertEquals(0.5f, BaseGame.getIntance().getEffect(), 0.02f);
	}

	@Test
	public void exitSendsOfflineAndExits() {
		game.click(game.find("4"));
		// Menu button 4 asks whether to exit; yes finishes the activity and tells the server the
		// user is offline.
		game.click(button(only(MessageDialog.class), "是"));
		game.waitFor(() -> game.activity.isFinishing() && !game.received("offline").isEmpty(), 100);
	}

	@Test
	public void backKeyOpensOneQuestionAndNoClosesIt() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		game.activity.dispatchKeyEvent(back);
		game.frame();
		// Two back presses in a row must still leave a single question, which only() checks below.
		game.activity.dispatchKeyEvent(back);
		game.frame();
		game.click(button(only(MessageDialog.class), "否"));
		game.waitFor(() -> game.all(MessageDialog.class).isEmpty(), 100);
		// Once no has closed it, back opens one question again, and none of these steps exits or
		// sends offline.
		game.activity.dispatchKeyEvent(back);
		game.frame();
		only(MessageDialog.class);
		assertFalse(game.activity.isFinishing() || !game.received("offline").isEmpty());
	}

	@Test
	public void pauseMutesAndNextOrBackRestoresUnlessAlreadyPaused() {
		// Runs once with the pause flag already set and once without, to check that resuming
		// restores the flag as it was before the pause.
		for (boolean pausedBefore : new boolean[] { true, false }) {
			Singleton.getIntance().setPause(pausedBefore);
			BaseGame.getIntance().setVolume(0.7f);
			BaseGame.getIntance().pause();
			game.frame();
			assertTrue(game.activity.dialog.isShowing());
			// Pausing silences both the menu music and the effects, so their sum must be 0.
			assertEquals(0f, PubAssets.mmenu.getVolume() + BaseGame.getIntance().getEffect(), 0f);
			assertTrue(Singleton.getIntance().isPause());
			// The next button hides the dialog and puts the music back to 0.7 and the effects to
			// 1.
			game.activity.dialog.findViewById(R.id.next_imgbtn).performClick();
			assertFalse(game.activity.dialog.isShowing());
			assertEquals(0.7f, PubAssets.mmenu.getVolume(), 0f);
			assertEquals(1f, BaseGame.getIntance().getEffect(), 0f);
			assertEquals(pausedBefore, Singleton.getIntance().isPause());
		}
		// The dialog's back press resumes as well; the last loop pass left the flag false, so it
		// stays false.
		BaseGame.getIntance().pause();
		game.frame();
		game.activity.dialog.onBackPressed();
		game.frame();
		assertFalse(game.activity.dialog.isShowing());
		assertEquals(0.7f, PubAssets.mmenu.getVolume(), 0f);
		assertFalse(Singleton.getIntance().isPause());
	}

	@Test
	public void soundEffectPlaysItsRawSoundButNotAtVolumeZero() throws Exception {
		// The activity's private soundPool is read by reflection so that its shadow can report
		// which raw resources were played.
		ShadowSoundPool pool = shadowOf((SoundPool) field(game.activity, MainActivity.class, "soundPool"));
		PubAssets.soundPool.play(PubAssets.sound_qiang);
		assertTrue(pool.wasResourcePlayed(R.raw.qiang));
		assertFalse(pool.wasResourcePlayed(R.raw.baozha));
		pool.clearPlayed();
		// At effect volume 0 the play call plays nothing.
		BaseGame.getIntance().setEffect(0);
		PubAssets.soundPool.play(PubAssets.sound_qiang);
		assertFalse(pool.wasResourcePlayed(R.raw.qiang));
	}

	@Test
	public void toastSavedLoginAndLink() throws Exception {
		BridgeListener listener = BaseGame.getIntance().getListener();
		// showToast is called off the main thread; the toast appears only after frame() runs the
		// main looper.
		Thread render = new Thread(() -> listener.showToast("你好"));
		render.start();
		render.join();
		game.frame();
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		listener.openURL("http://game.10086.cn/a");
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://game.10086.cn/a", intent.getDataString());
		listener.setInfo("player1");
		// A new harness builds a new activity, so the name read back has to come from the stored
		// preferences.
		game.close();
		game = new GameHarness();
		// the saved login is the name alone: no password is kept or made up
		assertArrayEquals(new String[] { "player1" }, (String[]) BaseGame.getIntance().getListener().getInfo());
	}

	/** The inner button of the dialog's ImageTitleButton whose label reads text. */
	private static Actor button(Group dialog, String text) {
		// Matches the first label of each ImageTitleButton and returns that button's inner back
		// button for clicking.
		for (ImageTitleButton b : all(dialog, ImageTitleButton.class)) {
			if (labelTexts(b).get(0).equals(text)) {
				return b.getBackButton();
			}
		}
		throw new AssertionError("no button " + text);
	}

	private <T extends Actor> T only(Class<T> type) {
		List<T> found = game.all(type);
		// The simple class name is the failure message, so a failing test shows which dialog count
		// was wrong.
		assertEquals(type.getSimpleName(), 1, found.size());
		return found.get(0);
	}
}
