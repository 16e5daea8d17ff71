/* Stand-in for the billing helper library's listener. */
package com.inapp.billing.helper;

public interface ReadyListener {
	void onBillingReady(BillingResult result);
}
