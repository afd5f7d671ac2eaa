/*
 * Runs the game's life cycle. create builds the fonts and the shared AssetManager, loads the
 * public assets and shows the menu; change swaps screens, loads a state's assets and switches the
 * background music. send writes one JSON message per call, connecting on first use and starting a
 * daemon reader thread, and counts replies so a 15-second timer can report a timeout. Each outcome
 * (a received message, a failure, a timeout or a close) goes through post onto the render thread,
 * which hides the progress indicator and then calls each registered MessageListener.
 */
package com.evdevel.gdx.core.base;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Timer;
import com.evdevel.gdx.core.BridgeListener;
import com.evdevel.gdx.core.interfaces.MessageListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.enums.LoadType;
import org.evdevel.mecha.screens.MenuScreen;
import org.evdevel.mecha.utils.Singleton;
import org.evdevel.net.IoSession;

/**
 * 游戏基类：界面切换、资源加载、音乐和与服务器的通信
 */
public abstract class BaseGame implements ApplicationListener {
	/** 等待回复的时间(秒) */
	private static final float REPLY_TIMEOUT = 15f;

	/**
	 * The game instance, set by a subclass constructor such as GameManager's.
	 */
	protected static BaseGame intance;
	protected BridgeListener listener;
	/**
	 * Copy-on-write, so listeners may be added or removed while post is iterating over them
	 * without a ConcurrentModificationException.
	 */
	protected final CopyOnWriteArrayList<MessageListener> messageListeners = new CopyOnWriteArrayList<MessageListener>();
	/** 与服务器的会话，第一次发送时连接 */
	public IoSession session = new IoSession();

	private BaseScreen baseScreen;
	private Assets assets;
	private Music music;
	/**
	 * Music volume; setVolume applies it to the current track at once. effect is the sound-effect
	 * volume that SoundPool plays at.
	 */
	private float volume = 1f;
	private float effect = 1f;
	/** 已收到的回复数，用于判断超时 */
	private volatile int replies;

	public static BaseGame getIntance() {
		return intance;
	}

	public BridgeListener getListener() {
		return listener;
	}

	public abstract InputStream getAssetsResourceAsStream(String url);

	@Override
	public void create() {
		// Runs first in create, so setListener must already have been called; otherwise
		// getListener returns null here.
		getListener().initDatabase();
		// 中文字体：每个字在标签第一次用到时生成，生成器随字体一直保留
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.incremental = true;
		Assets.font = new FreeTypeFontGenerator(Gdx.files.internal("font/wqy-microhei.ttc"))
				.generateFont(parameter);
		Assets.fontStyle = new LabelStyle(Assets.font, Color.YELLOW);
		Assets.fontStylewhite = new LabelStyle(Assets.font, Color.WHITE);
		Assets.skin = new Skin();
		Assets.skin.add("default", Assets.fontStylewhite);

		// Must exist before any BaseAssets.load, because every asset group uses this one static
		// manager.
		BaseAssets.assetManager = new AssetManager();
		PubAssets pubAssets = new PubAssets();
		assets = new Assets();
		// Only the public assets are loaded here; the Assets group is loaded by change for the
		// menu state.
		pubAssets.load();
		// Not DISS_LOAD, so nothing is unloaded before the first state's assets load.
		change(new MenuScreen(), LoadType.NODISS_LOAD, Assets.STATED_MENU, true);
	}

	/** 切换界面并加载stated的资源；DISS_LOAD先卸载当前状态的资源 */
	public void change(BaseScreen screen, LoadType loadType, int stated, boolean flag) {
		// The unload runs before stated is updated below.
		if (loadType == LoadType.DISS_LOAD) {
			assets.unloadAssets();
		}
		BaseAssets.stated = stated;
		// Blocks until this state's assets have finished loading.
		assets.load();
		// Only the menu and home states switch music; any other state keeps the track that is
		// already playing.
		if (stated == Assets.STATED_MENU) {
			playMusic(PubAssets.mmenu);
		} else if (stated == Assets.STATED_HOME) {
			playMusic(PubAssets.mhome);
		}
		setScreen(screen);
	}

	/** 切换界面，不加载资源 */
	public void change(BaseScreen screen, boolean flag) {
		setScreen(screen);
	}

	private void setScreen(BaseScreen screen) {
		// The new screen becomes current before the old one is disposed, and the old one is
		// disposed before the new one's create runs.
		BaseScreen old = baseScreen;
		baseScreen = screen;
		if (old != null) {
			old.dispose();
		}
		screen.create();
		// The game stage sees input first; events it does not handle fall through to the back
		// stage.
		Gdx.input.setInputProcessor(new InputMultiplexer(screen.getGameStage(),
				screen.getBackStage()));
	}

	public BaseScreen getBaseScreen() {
		return baseScreen;
	}

	/** 播放背景音乐(循环)，停止之前的音乐 */
	public void playMusic(Music music) {
		// Passing the track that is already current does not stop it first.
		if (this.music != null && this.music != music) {
			this.music.stop();
		}
		// Stored even when music is switched off, so a later setVolume still reaches it.
		this.music = music;
		if (Singleton.getIntance().ismusic) {
			music.setLooping(true);
			music.setVolume(volume);
			music.play();
		}
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// baseScreen is set from create onward, since create ends with change.
		baseScreen.render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void resize(int width, int height) {
		baseScreen.resize(width, height);
	}

	@Override
	public void pause() {
		baseScreen.pause();
		getListener().showPause();
	}

	@Override
	public void resume() {
		baseScreen.resume();
	}

	@Override
	public void dispose() {
		baseScreen.dispose();
		session.close();
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
		if (music != null) {
			music.setVolume(volume);
		}
	}

	public float getEffect() {
		return effect;
	}

	public void setEffect(float effect) {
		// Only stored here; SoundPool reads it on each play.
		this.effect = effect;
	}

	public void showProgress() {
		getListener().showProgress();
	}

	public void hiddenProgress() {
		getListener().hiddenProgress();
	}

	/**
	 * Waits for a reply: the progress indicator is shown and the timeout timer is armed.
	 */
	public void send(String type) throws JSONException {
		send(type, true);
	}

	/** awaitReply: 显示进度直到收到回复 */
	public void send(String type, boolean awaitReply) throws JSONException {
		send(type, new String[0], new Object[0], awaitReply);
	}

	public void send(String type, String[] keys, Object[] values) throws JSONException {
		send(type, keys, values, true);
	}

	/**
	 * Same as the three-argument send, so it also waits for a reply.
	 */
	public void send2(String type, String[] keys, Object[] values) throws JSONException {
		send(type, keys, values);
	}

	/**
	 * keys and values are paired by index, and values must be at least as long as keys. For
	 * example, type "login" with keys {"id"} and values {5} gives {"messagetype":"login","id":5}.
	 */
	private void send(String type, String[] keys, Object[] values, boolean awaitReply)
			throws JSONException {
		JSONObject message = new JSONObject();
		message.put("messagetype", type);
		for (int i = 0; i < keys.length; i++) {
			message.put(keys[i], values[i]);
		}
		if (awaitReply) {
			// Shown before the write; post hides it again on a reply, a failure or a timeout.
			showProgress();
		}
		// 发送前计数：回复可能在write返回前到达
		final int count = replies;
		try {
			// Locked on the session, so two senders cannot both connect or interleave their
			// writes.
			synchronized (session) {
				if (!session.isConnected()) {
					connect();
				}
				session.write(message.toString());
			}
		} catch (IOException e) {
			// A failed connect or write closes the session and notifies listeners through onFaild
			// with the exception text; no timeout timer is armed.
			session.close();
			final String error = e.toString();
			post(new Notice() {
				@Override
				public void to(MessageListener l) {
					l.onFaild(error);
				}
			});
			return;
		}
		if (awaitReply) {
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					// Any reply within 15 seconds counts, not only the reply to this message. For
					// example, count 3 and replies 4 gives no timeout, while replies still 3 fires
					// timeout.
					if (replies == count) {
						post(new Notice() {
							@Override
							public void to(MessageListener l) {
								l.timeout();
							}
						});
					}
				}
			}, REPLY_TIMEOUT);
		}
	}

	/** 按server.properties(可由系统属性server.host/server.port覆盖)连接，并启动读线程 */
	private void connect() throws IOException {
		Properties properties = new Properties();
		InputStream in = getAssetsResourceAsStream("server.properties");
		properties.load(in);
		in.close();
		String host = System.getProperty("server.host", properties.getProperty("host"));
		int port = Integer.parseInt(System.getProperty("server.port",
				properties.getProperty("port")));
		session.connect(host, port);
		// The reader starts only after connect succeeds, one thread for each new connection.
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				read();
			}
		});
		// Daemon, so the reader thread does not keep the JVM running at exit.
		reader.setDaemon(true);
		reader.start();
	}

	/** 读线程：每行一条消息，交给所有MessageListener */
	private void read() {
		try {
			String line;
			// readLine returns null at end of stream, which ends the loop.
			while ((line = session.readLine()) != null) {
				try {
					final JSONObject data = new JSONObject(line);
					// A line that is not JSON or has no messagetype is printed and skipped, and it
					// does not count as a reply.
					final String type = data.getString("messagetype");
					replies++;
					post(new Notice() {
						@Override
						public void to(MessageListener l) {
							l.onReceived(type, data);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			// 连接断开
		}
		// 由dispose关闭时不再通知
		if (session.isConnected()) {
			session.close();
			post(new Notice() {
				@Override
				public void to(MessageListener l) {
					l.onClosed(session);
				}
			});
		}
	}

	/**
	 * One callback that post applies to each listener.
	 */
	private interface Notice {
		void to(MessageListener l);
	}

	/** 在渲染线程中隐藏进度，再通知每个仍在的MessageListener(处理中被移除的跳过) */
	private void post(final Notice notice) {
		// Moves the callback onto the render thread, where listeners may change scene2d actors.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Every notice hides the progress indicator, including received messages that were
				// sent with awaitReply false.
				hiddenProgress();
				for (MessageListener l : messageListeners) {
					if (messageListeners.contains(l))
						notice.to(l);
				}
			}
		});
	}
}
