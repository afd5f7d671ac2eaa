package org.lansatix.zhzhjb;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evdevel.gdx.core.base.BaseGame;
import com.evdevel.gdx.core.base.BaseScreen;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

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
		Stage stage = actor.getStage();
		Vector2 p = stage.stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
		stage.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
		frame();
	}

	public void close() {
		server.stop();
		System.clearProperty("server.port");
	}
}
