/* Stand-in for the billing helper library's listener. */
package com.inapp.billing.helper;

public interface SetupListener {
	void onBillingSetup(BillingResult result);
}
