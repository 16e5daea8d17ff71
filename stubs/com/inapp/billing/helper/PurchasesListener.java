/* Stand-in for the billing helper library's listener. */
package com.inapp.billing.helper;

public interface PurchasesListener {
	void onPurchasesRetrieved(BillingResult result, PurchaseList purchases);
}
