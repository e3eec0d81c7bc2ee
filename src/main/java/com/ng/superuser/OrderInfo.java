/*
 * Mutable holder for one order's pay code, product id and order id; only the pay code can be read
 * back.
 */
package com.ng.superuser;

public final class OrderInfo {

	private String payCode;

	private String productId;
	private String orderId;

	public final String getPayCode() {
		return this.payCode;
	}

	public final void setProductId(String productId) {
		this.productId = productId;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final void setPayCode(String paycode) {
		this.payCode = paycode;
	}
}
