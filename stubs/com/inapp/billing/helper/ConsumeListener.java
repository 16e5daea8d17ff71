/* Stand-in for the billing helper library's listener. */
package com.inapp.billing.helper;

public interface ConsumeListener {
	void onPurchaseConsumed(BillingResult result);
}
