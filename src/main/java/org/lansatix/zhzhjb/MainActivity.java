/*
 * Hosts the game. initGame sets a full-screen, always-on window, loads sound effects, stores the
 * screen size in BaseConstant and initializes the purchase SDK. It then builds a GameManager whose
 * bridge listener serves the game's requests from Android: toasts and the pause dialog are posted
 * to the UI thread through handler, and the listener also covers Dao queries, the username in
 * shared preferences, sounds, URLs, an exit prompt and billing. The game reads its own data from
 * zieckey2.db through a JDBC driver, while Dao reads zieckey.db from assets.
 */
package org.lansatix.zhzhjb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import atg.taglib.json.util.JSONException;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evdevel.gdx.core.BridgeListener;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.base.BaseGame;
import com.evdevel.gdx.core.interfaces.OnClickListener;
import com.evdevel.libgdx.android.Activitys.GameActivity;
import com.evdevel.libgdx.android.interfaces.EditInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.evdevel.android.database.SqliteManager;
import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.GameManager;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.enums.FoundType;
import org.evdevel.mecha.utils.Singleton;

public class MainActivity extends GameActivity {
	private SoundPool soundPool;
	MessageDialog exitdialog;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";

	/**
	 * One static purchase instance, set in initGame and used by doBilling for every order.
	 */
	public static Purchase purchase;
	// 计费代码前缀，与计费点编号拼接成完整的计费代码
	public static String billindexString = "YOUR_APP_ID";
	public IAPListener mListener;
	public PauserDialog dialog;
	private SharedPreferences sp;
	private Dao dao;
	/**
	 * Maps PubAssets sound keys to SoundPool sample ids; filled once by loadSound and read by
	 * playEffect under a lock on this map.
	 */
	private HashMap<String, Integer> soundPoolMap = new HashMap<String, Integer>();

	@Override
	public void initGame(Bundle savedInstanceState, EditInterface editInterface) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		loadSound();

		DisplayMetrics metric = new DisplayMetrics();
		sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels; // 屏幕高度（像素）
		// The display's pixel size is stored in BaseConstant for other code to read.
		BaseConstant.SCREEN_WIDTH = width;
		BaseConstant.SCREEN_HEIGHT = height;
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL30 = false;
		/********************************************** 初始化支付 ******************************************/
		IAPHandler iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this, iapHandler);
		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// If SDK init throws, initGame returns here and the game is never initialized; a
		// setAppInfo failure, by contrast, is only printed.
		try {
			purchase.init(this, mListener);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		/*****************************************************************************************/
		final GameManager manager = new GameManager(editInterface) {

			@Override
			public String getSqliteDriver() {
				return "org.evdevel.sqldroid.SqldroidDriver";
			}

			@Override
			public String getSqliteUrl() {
				// The JDBC URL points at zieckey2.db as resolved by SqliteManager for this
				// package.
				return "jdbc:sqldroid:"
						+ SqliteManager.getDataBasePath(MainActivity.this.getApplication(),
								"org.lansatix.zhzhjb", "zieckey2.db",
								"zieckey2.db");
			}

			@Override
			public InputStream getAssetsResourceAsStream(String url) {
				// Returns null when the asset cannot be opened, so callers must check the stream.
				InputStream is = null;
				try {
					is = MainActivity.this.getAssets().open(url);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return is;
			}
		};
		dialog = new PauserDialog(this, manager);
		GameManager.getIntance().setVolume(1f);
		GameManager.getIntance().setEffect(1f);
		manager.setListener(new BridgeListener() {
			@Override
			public void showToast(final String message) {
				// A toast must be shown on the UI thread, so the call is posted through handler
				// whatever thread the game calls from.
				handler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(MainActivity.this, message,
								Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void showSearch() {
			}

			@Override
			public void showRegister() {
			}

			@Override
			public void showProgress() {
			}

			@Override
			public void showLogin() {
			}

			@Override
			public void showChatRoom() {
			}

			@Override
			public void hiddenProgress() {
			}

			@Override
			public Object getObject(String SQL, FoundType type) {
				// initDatabase must run before any query, because dao is created there.
				return dao.getObject(SQL, type);
			}

			@Override
			public boolean isAndroid() {
				return true;
			}

			@Override
			public void setInfo(String username) {
				// The second editor clears every stored key and commits first; the first editor
				// then commits, so only username remains.
				Editor editor = sp.edit();
				sp.edit().clear().commit();
				editor.putString("username", username);
				editor.commit();
			}

			@Override
			public Object getInfo() {
				String str_name = sp.getString("username", null);
				String str[];
				// Returns a one-element array holding the trimmed username, or null when none was
				// saved.
				if (str_name != null) {
					str = new String[] { str_name.trim() };
				} else {
					str = null;
				}
				return str;
			}

			@Override
			public void initDatabase() {
				AssetsDatabaseManager.initManager(MainActivity.this);
				dao = new Dao();
			}

			@Override
			public void playSound(String url) {
				playEffect(url);
			}

			@Override
			public void openURL(String url) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}

			@Override
			public void showSendMessage(final int user_id) {

			}

			@Override
			public void showPause() {
				handler.post(new Runnable() {

					@Override
					public void run() {
						dialog.show();
					}
				});
			}

			@Override
			public void moreGame() {
			}

			@Override
			public void closeA() {
				// Shows the same yes/no exit prompt as the back key. On yes the game sends offline
				// and the app exits; if send throws JSONException, the exit is skipped.
				MessageDialog builder = MessageDialog.make("是", "否",
						"是否退出游戏！");
				builder.show(BaseGame.getIntance().getBaseScreen()
						.getGameStage());
				builder.setLeftClickListener(new OnClickListener() {

					@Override
					public void onClick(Actor actor) {
						try {
							BaseGame.getIntance().send(
									"offline", false);
							Gdx.app.exit();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}

			@Override
			public void doBilling(String billingIndex, String cpParam) {
				// The listener keeps the billing index and the current user id for the success
				// callback. The full billing code is billindexString followed by the index, so
				// index 07 is appended directly to the prefix.
				String mybillingIndex = billingIndex;
				int user_id = Singleton.getIntance().getUserInfo().getUser_id();
				mListener.setCode(mybillingIndex);
				mListener.setUser_id(user_id);
				purchase.order(MainActivity.this, billindexString
						+ mybillingIndex, mListener);
			}
		});
		initialize(manager, cfg);
		Singleton.getIntance().ismusic = true;
	}

	private void loadSound() {
		if (soundPool == null) {
			// At most five effects play at once; each load returns the sample id stored under its
			// PubAssets key.
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
			soundPoolMap.put(PubAssets.sound_hengheng,
					soundPool.load(MainActivity.this, R.raw.hengheng, 1));
			soundPoolMap.put(PubAssets.sound_anjian,
					soundPool.load(MainActivity.this, R.raw.anjian, 1));
			soundPoolMap.put(PubAssets.sound_baozha,
					soundPool.load(MainActivity.this, R.raw.baozha, 1));
			soundPoolMap.put(PubAssets.sound_chiyao,
					soundPool.load(MainActivity.this, R.raw.chiyao, 1));
			soundPoolMap.put(PubAssets.sound_daodanfashe,
					soundPool.load(MainActivity.this, R.raw.daodanfashe, 1));
			soundPoolMap.put(PubAssets.sound_guaigongji,
					soundPool.load(MainActivity.this, R.raw.guaigongji, 1));
			soundPoolMap.put(PubAssets.sound_jinzhan,
					soundPool.load(MainActivity.this, R.raw.jinzhan, 1));
			soundPoolMap.put(PubAssets.sound_qiang,
					soundPool.load(MainActivity.this, R.raw.qiang, 1));
			soundPoolMap.put(PubAssets.sound_shengli,
					soundPool.load(MainActivity.this, R.raw.shengli, 1));
			soundPoolMap.put(PubAssets.sound_shibai,
					soundPool.load(MainActivity.this, R.raw.shibai, 1));
			soundPoolMap.put(PubAssets.sound_wuqishengji,
					soundPool.load(MainActivity.this, R.raw.wuqishengji, 1));
			soundPoolMap.put(PubAssets.sound_xiayiceng,
					soundPool.load(MainActivity.this, R.raw.xiayiceng, 1));
			soundPoolMap.put(PubAssets.sound_xingzou,
					soundPool.load(MainActivity.this, R.raw.xingzou, 1));
			soundPoolMap.put(PubAssets.sound_zhongdan,
					soundPool.load(MainActivity.this, R.raw.zhongdan, 1));
			soundPoolMap.put(PubAssets.sound_zhujueshoushang,
					soundPool.load(MainActivity.this, R.raw.zhujueshoushang, 1));
			soundPoolMap.put(PubAssets.sound_zhujuesiwang,
					soundPool.load(MainActivity.this, R.raw.zhujuesiwang, 1));
		}
	}

	public void playEffect(String path) {
		float effectVolume = BaseGame.getIntance().getEffect();
		// A zero effect volume, as set while the pause dialog is open, plays nothing.
		if (effectVolume <= 0) {
			return;
		}
		synchronized (soundPoolMap) {
			try {
				// 获取sound id
				Integer x = soundPoolMap.get(path);
				// A missing or non-positive id plays nothing; otherwise the effect plays once
				// (loop 0) at rate 1.0 with priority 1, both channels at the effect volume.
				if (x != null && x > 0) {
					this.soundPool.play(x, effectVolume, effectVolume, 1, 0,
							1.0f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back event is handled here, so auto-repeats fall to the default handling,
		// and a prompt already on screen is not shown twice. Returning true consumes the key so
		// the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (exitdialog == null || !exitdialog.isShow()) {
				exitdialog = MessageDialog.make("是", "否", "是否退出游戏！");
				exitdialog.show(BaseGame.getIntance().getBaseScreen()
						.getGameStage());
				exitdialog.setLeftClickListener(new OnClickListener() {

					@Override
					public void onClick(Actor actor) {
						try {
							BaseGame.getIntance().send("offline", false);
							Gdx.app.exit();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public boolean isresume = false;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the samples loaded in loadSound.
		soundPool.release();
	}

}
