/*
 * Game base that the platform subclasses. Its constructor makes it the BaseGame instance that
 * getIntance returns. It adds a setter for the host listener, a helper that runs work on a new
 * thread, and registration of listeners for server messages.
 */
package org.evdevel.mecha.actor;

import com.evdevel.gdx.core.BridgeListener;
import com.evdevel.gdx.core.base.BaseGame;
import com.evdevel.gdx.core.interfaces.MessageListener;
import com.evdevel.libgdx.android.interfaces.EditInterface;

/**
 * 游戏管理器，MainActivity创建唯一的实例
 */
public abstract class GameManager extends BaseGame {

	public GameManager(EditInterface editInterface) {
		// Set in the constructor, so getIntance works from here on; a later instance would replace
		// this one.
		intance = this;
	}

	public static GameManager getIntance() {
		return (GameManager) intance;
	}

	public abstract String getSqliteDriver();

	public abstract String getSqliteUrl();

	public void setListener(BridgeListener listener) {
		this.listener = listener;
	}

	/** 在新线程中运行 */
	public void startThread(Runnable runnable) {
		new Thread(runnable).start();
	}

	/** 加入消息监听器，重复的忽略 */
	public void addMessageListener(MessageListener messageListener) {
		// Duplicates are judged by equals, so one listener is never notified twice per message.
		messageListeners.addIfAbsent(messageListener);
	}

	public void removeMessageListener(MessageListener messageListener) {
		// A listener removed while post is dispatching is skipped if it has not yet been reached.
		messageListeners.remove(messageListener);
	}
}
