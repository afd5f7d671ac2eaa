package com.evdevel.gdx.core.interfaces;

import atg.taglib.json.util.JSONObject;

import org.evdevel.net.IoSession;

/**
 * 服务器消息监听器
 */
public interface MessageListener {
	/** 收到服务器消息，data为整个消息对象 */
	public void onReceived(String type, JSONObject data);

	/** 连接失败 */
	public void onFaild(String error);

	/** 等待回复超时 */
	public void timeout();

	/** 连接被服务器关闭 */
	public void onClosed(IoSession session);
}
