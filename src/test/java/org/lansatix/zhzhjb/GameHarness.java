package org.lansatix.zhzhjb;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.base.BaseGame;
import com.evdevel.gdx.core.base.BaseScreen;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.actor.TalkPanel;
import org.evdevel.mecha.screens.HomeScreen;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubdevice.StubGL;
import stubserver.GameServer;

/**
 * Starts the game as a device would: the server stand-in on a free port, MainActivity under
 * Robolectric, and the GL surface's part (surface size 960x540, one onDrawFrame per frame).
 * Use it from a test run with RobolectricTestRunner; call close() after the test.
 */
public class GameHarness {
	public interface Condition {
		boolean met();
	}

	public final GameServer server;
	public final MainActivity activity;
	public final GL20 gl;
	private final AndroidGraphics graphics;

	public GameHarness() throws IOException {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		server = new GameServer(0);
		server.start();
		System.setProperty("server.port", String.valueOf(server.getPort()));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		gl = StubGL.create();
		graphics.setGL20(gl);
		// the surface appears: create() and resize(960, 540)
		graphics.onSurfaceChanged((GL10) gl, 960, 540);
		frame();
	}

	/** Runs the Android main looper's due tasks, then one libGDX frame (posted runnables, input, render). */
	public void frame() {
		ShadowLooper.idleMainLooper();
		graphics.onDrawFrame((GL10) gl);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** Draws frames, sleeping briefly between them (server replies come on another thread), until the condition holds. */
	public void waitFor(Condition condition, int maxFrames) {
		for (int i = 0; i < maxFrames; i++) {
			frame();
			if (condition.met()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		throw new AssertionError("condition not met after " + maxFrames + " frames");
	}

	public BaseScreen screen() {
		return BaseGame.getIntance().getBaseScreen();
	}

	public Stage stage() {
		return screen().getGameStage();
	}

	/** The actor named so on the current screen's game stage, or null. */
	public <T extends Actor> T find(String name) {
		return stage().getRoot().findActor(name);
	}

	/** Touches down and up at the actor's centre through its stage, then draws one frame. */
	public void click(Actor actor) {
		touch(actor);
		frame();
	}

	/** Touches down and up at the actor's centre through its stage, drawing no frame. */
	public void touch(Actor actor) {
		Stage stage = actor.getStage();
		Vector2 p = stage.stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
		stage.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
	}

	/** Clicks 开始游戏 (first play) and waits for HomeScreen to show the updatehome reply and the teaching question. */
	public MessageDialog playToHome() {
		click(find("0"));
		waitFor(() -> screen() instanceof HomeScreen && !all(MessageDialog.class).isEmpty(), 300);
		return all(MessageDialog.class).get(0);
	}

	/** Plays to HomeScreen, answers no to the teaching question and clicks the talk away. */
	public void playToHomeWithoutTeaching() {
		MessageDialog question = playToHome();
		click(all(question, ImageTitleButton.class).get(1).getBackButton());
		waitFor(() -> question.getStage() == null && talk() != null && talk().isVisible(), 300);
		click(talk());
	}

	/** The first talk panel on the game stage, or null. */
	public TalkPanel talk() {
		List<TalkPanel> talks = all(TalkPanel.class);
		return talks.isEmpty() ? null : talks.get(0);
	}

	/** The messages of the type the server received, oldest first. */
	public List<JSONObject> received(String type) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject message : server.getReceived())
			if (type.equals(message.optString("messagetype")))
				found.add(message);
		return found;
	}

	/** Every actor of the type on the current screen's game stage, depth first. */
	public <T extends Actor> List<T> all(Class<T> type) {
		return all(stage().getRoot(), type);
	}

	/** Every actor of the type under the group, depth first. */
	public static <T extends Actor> List<T> all(Group group, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor))
				found.add(type.cast(actor));
			if (actor instanceof Group)
				found.addAll(all((Group) actor, type));
		}
		return found;
	}

	/** The texts of the labels under the group, depth first. */
	public static List<String> labelTexts(Group group) {
		List<String> texts = new ArrayList<String>();
		for (Label label : all(group, Label.class))
			texts.add(label.getText().toString());
		return texts;
	}

	/** The region the image draws, or null when its drawable has none. */
	public static TextureRegion region(Image image) {
		return image.getDrawable() instanceof TextureRegionDrawable ? ((TextureRegionDrawable) image.getDrawable()).getRegion() : null;
	}

	/** The atlas name of the region the image draws, or null. */
	public static String regionName(Image image) {
		return region(image) instanceof AtlasRegion ? ((AtlasRegion) region(image)).name : null;
	}

	/** The value of the field declared by type (private or static too) on the object. */
	public static Object field(Object object, Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void close() {
		server.stop();
		System.clearProperty("server.port");
	}
}
