/* Stand-in for the billing helper library's result. */
package com.inapp.billing.helper;

public class BillingResult {
	private final boolean success;

	BillingResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}
}
