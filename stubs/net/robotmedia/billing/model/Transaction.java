// Stand-in for the robotmedia in-app billing library (not the real library): a store transaction.
package net.robotmedia.billing.model;

public class Transaction {
	public enum PurchaseState {
		PURCHASED
	}

	public String productId;
	public PurchaseState purchaseState;

	public Transaction(String productId, PurchaseState purchaseState) {
		this.productId = productId;
		this.purchaseState = purchaseState;
	}
}
