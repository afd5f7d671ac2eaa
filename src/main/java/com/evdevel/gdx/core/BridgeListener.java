/*
 * Declares every call the shared game code makes into its host platform: toasts, dialogs and the
 * progress indicator, local data queries and user info, sound, links, pausing, more games and
 * billing. BaseGame and SoundPool reach the host through getListener.
 */
package com.evdevel.gdx.core;

import org.evdevel.mecha.enums.FoundType;

/**
 * 游戏与平台之间的桥接接口
 */
public interface BridgeListener {
	public void showToast(String message);

	public void showSearch();

	public void showRegister();

	public void showProgress();

	public void showLogin();

	public void showChatRoom();

	public void hiddenProgress();

	public Object getObject(String sql, FoundType type);

	public boolean isAndroid();

	public void setInfo(String username);

	public Object getInfo();

	public void initDatabase();

	public void playSound(String url);

	public void openURL(String url);

	public void showSendMessage(int user_id);

	public void showPause();

	public void moreGame();

	public void closeA();

	public void doBilling(String billingIndex, String cpParam);
}
