/* Stand-in for the billing helper library's purchase list. */
package com.inapp.billing.helper;

import java.util.List;

public class PurchaseList {
	private final List<Purchase> purchases;

	PurchaseList(List<Purchase> purchases) {
		this.purchases = purchases;
	}

	public List<Purchase> getAllPurchases() {
		return purchases;
	}
}
