/*
 * Wraps the billing controller for the app's single unlock product. The constructor registers an
 * observer, and registerListener then checks billing support; when billing is supported, stored
 * transactions are restored once. The restoreTransactions flag lets the purchase-state callback
 * tell the listener only once per restore, while a successful purchase request tells it directly.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.List;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public class InAppBilling {

	AbstractBillingObserver mBillingObserver;
	BaseGameActivity activity;
	Context context;

	/**
	 * Set just before a restore is requested and cleared after the first notification, so a
	 * restore that replays several matching transactions notifies only once.
	 */
	public boolean restoreTransactions;
	InAppBillingListener listener;



	// Billing is checked once the listener is there, so that a purchase restored at launch can
	// reach it.
	public void registerListener(InAppBillingListener listener){
		this.listener = listener;
		BillingController.checkBillingSupported(this.activity);
	}

	public InAppBilling(BaseGameActivity activity, Context context){
		this.activity = activity;
		this.context = context;

		mBillingObserver = new AbstractBillingObserver(this.activity) {

			@Override
			public void onBillingChecked(boolean supported) {
				if (supported) {
					InAppBilling.this.restoreTransactions();
				}
			}

			@Override
			public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
				// Scans every stored transaction, not only itemId, for a purchased unlock product.
				List<Transaction> transactions =  BillingController.getTransactions(context);
				for(Transaction t: transactions){
					if(t.purchaseState == Transaction.PurchaseState.PURCHASED){
						if("baby_classical_mozart_unlock_all".equals(t.productId))
						{

							if (restoreTransactions) {
								listener.afterPurchased();
								restoreTransactions = false;
							}								
						}
					}
				}
			}

			@Override
			public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
				// Both the unlock product and the platform's test item count as a purchase; a
				// non-OK response is logged as dismissed, and an OK for any other item does
				// nothing.
				if (BillingRequest.ResponseCode.RESULT_OK.equals(response)) {

					if(itemId.equals("baby_classical_mozart_unlock_all")){

						if(listener != null)
							listener.afterPurchased();
					}else if(itemId.equals("android.test.purchased")){
						if(listener != null)
							listener.afterPurchased();
					}
				}else{
					FlurryAgent.logEvent("googleiap: package com.VelvoVan.BabyMozart dismissed");
				}

			}

		};

		BillingController.registerObserver(mBillingObserver);
	}

	public void requestPurchase(String productName){
		BillingController.requestPurchase(activity, productName, true);		
	}

	private void restoreTransactions() {
		// Skipped once the observer reports that transactions are already restored.
		if (!mBillingObserver.isTransactionsRestored()) {
			restoreTransactions = true;
			BillingController.restoreTransactions(context);
		}
	}

	public void unregisterObserver(){
		BillingController.unregisterObserver(mBillingObserver);
	}

}
