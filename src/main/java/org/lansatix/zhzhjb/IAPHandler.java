/*
 * Shows the init result text carried in msg.obj as a short toast on the main thread; messages with
 * any other what value are ignored.
 */
package org.lansatix.zhzhjb;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * 计费结果处理：10000 = 初始化结果
 */
public class IAPHandler extends Handler {
	private static final int INIT_FINISH = 10000;

	private MainActivity context;

	public IAPHandler(MainActivity context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
			// msg.obj must be a String, or the cast throws.
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
