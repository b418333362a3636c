// Stand-in for the store's in-app billing: no store can be reached here, so every purchase is
// answered unpaid (only tests set paid), later, on the main looper, as a store's answer comes.
package com.android.vending.billing;

import android.os.Handler;
import android.os.Looper;

public class InAppBilling {
	public interface Listener {
		void onPurchaseFinished(String sku, boolean paid);
	}

	public static boolean paid = false;

	public static void purchase(final String sku, final Listener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onPurchaseFinished(sku, paid);
			}
		});
	}
}
