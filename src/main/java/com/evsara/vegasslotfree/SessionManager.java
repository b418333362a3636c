/*
 * Holds one static product id, null at first, that each purchase path overwrites and
 * onPurchaseFinished compares answers against.
 */
package com.evsara.vegasslotfree;

/**
 * Keeps, for this run of the app, the product id of the purchase under way, so that the
 * purchase's answer can be matched to it.
 */
public class SessionManager {
	private static String skuToBePurchased;

	public static void setSKUToBePurchased(String sku) {
		skuToBePurchased = sku;
	}

	public static String getSKUToBePurchased() {
		return skuToBePurchased;
	}
}
