/*
 * Stand-in for the billing helper library; the app store is not part of this project. It answers
 * unpaid: setup succeeds, nothing is owned, and a purchase flow ends unpaid, unless a test's own
 * call to approveNextPurchase lets the next one through. Purchases are not signed here.
 */
package com.inapp.billing.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {
	public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";
	private static String approvedOrderId;
	private final List<Purchase> owned = new ArrayList<Purchase>();
	private PurchasesListener purchasesListener;
	private String productId;
	private String payload;
	public int queries;
	public boolean disposed;

	public BillingHelper(Context context, String key) {
	}

	public static void approveNextPurchase(String orderId) {
		approvedOrderId = orderId;
	}

	public void startSetup(SetupListener listener) {
		listener.onBillingSetup(new BillingResult(true));
	}

	public void queryInventoryAsync(ReadyListener listener) {
		queries++;
		listener.onBillingReady(new BillingResult(true));
	}

	public void launchPurchaseFlow(Activity activity, String productId, PurchasesListener listener, String payload) {
		purchasesListener = listener;
		this.productId = productId;
		this.payload = payload;
		activity.startActivityForResult(new Intent(PURCHASE_ACTION).putExtra("productId", productId)
				.putExtra("developerPayload", payload), 1100);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 1100 || purchasesListener == null)
			return false;
		List<Purchase> bought = new ArrayList<Purchase>();
		if (approvedOrderId != null && resultCode == Activity.RESULT_OK) {
			try {
				String json = new JSONObject().put("orderId", approvedOrderId).put("productId", productId)
						.put("developerPayload", payload).toString();
				bought.add(new Purchase(approvedOrderId, "", json, payload));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			approvedOrderId = null;
			owned.addAll(bought);
		}
		purchasesListener.onPurchasesRetrieved(new BillingResult(!bought.isEmpty()), new PurchaseList(bought));
		return true;
	}

	public void consumeAsync(Purchase purchase, ConsumeListener listener) {
		listener.onPurchaseConsumed(new BillingResult(owned.remove(purchase)));
	}

	public void dispose() {
		disposed = true;
	}
}
