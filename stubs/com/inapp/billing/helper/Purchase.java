/* Stand-in for the billing helper library's purchase. */
package com.inapp.billing.helper;

public class Purchase {
	private final String orderId;
	private final String signature;
	private final String originalJson;
	private final String developerPayload;

	Purchase(String orderId, String signature, String originalJson, String developerPayload) {
		this.orderId = orderId;
		this.signature = signature;
		this.originalJson = originalJson;
		this.developerPayload = developerPayload;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSignature() {
		return signature;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
