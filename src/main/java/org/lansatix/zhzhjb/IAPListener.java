/*
 * Receives the purchase SDK's callbacks for one MainActivity. doBilling there stores the billing
 * code and the user id here just before each order. A successful billing callback then sends both
 * values to the game server as a chongzhiitem message, and toasts go out through the GameManager
 * listener. The init result is posted to IAPHandler as message 10000; query and unsubscribe
 * results are only printed.
 */
package org.lansatix.zhzhjb;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import atg.taglib.json.util.JSONException;

import com.evdevel.gdx.core.base.BaseGame;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.evdevel.mecha.actor.GameManager;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private String pid;

	private IAPHandler iapHandler;
	private MainActivity context;
	private int user_id;

	public void setCode(String code) {
		this.pid = code;
	}

	public String getCode() {
		return this.pid;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getUser_id() {
		return user_id;
	}

	/**
	 * The context must be a MainActivity, or the cast throws ClassCastException.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (MainActivity) context;
		this.iapHandler = iapHandler;
	}

	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}

	/* 计费初始化结果 */
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message message = this.iapHandler
				.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
	}

	/** 计费结束 */
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		this.iapHandler.obtainMessage(10001);

		// 如果购买商品成功
		if (code == 102) {
			// When the SDK supplies no detail map, nothing is sent and no toast is shown, even for
			// code 102.
			if (arg1 != null) {
				GameManager.getIntance().getListener().showToast("计费信息发送成功!");

				try {
					// pid and user_id are whatever the last doBilling call set; if send throws
					// JSONException, the success toast still follows.
					BaseGame.getIntance().send("chongzhiitem",
							new String[] { "pid", "user_id" },
							new Object[] { pid, user_id });
				} catch (JSONException e) {
					e.printStackTrace();
				}
				GameManager.getIntance().getListener().showToast("购买成功!");
			}
		} else {
			result = "订购结果：" + Purchase.getReason(code);
			GameManager.getIntance().getListener().showToast("购买失败!");
		}
		System.out.println(result);
	}

	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		this.iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";

		// 如果查询商品成功
		if (code == 101) {
			// Each non-blank detail is appended, so LeftDay 30 and OrderId 77 give
			// 查询成功,该商品已购买,剩余时间 ： 30,OrderID ： 77.
			String leftday = (String) arg1.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result += ",剩余时间 ： " + leftday;
			}
			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result += ",OrderID ： " + orderID;
			}
			String paycode = (String) arg1.get("Paycode");

			if (paycode != null && paycode.trim().length() != 0) {
				result = result + ",Paycode:" + paycode;
			}
		} else {
			result = "查询结果：" + Purchase.getReason(code);
		}

		System.out.println(result);
	}

	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}
}
