package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the billing SDK's Purchase (mm.purchasesdk). No payment service is reached:
 * init always succeeds, and an order is answered at once on the caller's thread, unpaid unless
 * a test called setPaid(true).
 */
public class Purchase {
	private static final int INIT_OK = 100;
	private static final int QUERY_OK = 101;
	private static final int ORDER_OK = 102;
	private static final int BILL_CANCEL_FAIL = 401;

	private static Purchase instance = new Purchase();
	private static boolean paid;

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: whether the next orders are paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		if (paid) {
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("Paycode", paycode);
			listener.onBillingFinish(ORDER_OK, result);
		} else {
			listener.onBillingFinish(BILL_CANCEL_FAIL, null);
		}
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case QUERY_OK:
			return "查询成功";
		case ORDER_OK:
			return "订购成功";
		case BILL_CANCEL_FAIL:
			return "用户取消";
		default:
			return "未知错误";
		}
	}
}
