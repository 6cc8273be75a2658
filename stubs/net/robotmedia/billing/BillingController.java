// Stand-in for the robotmedia in-app billing library (not the real library). There is no store:
// it answers unpaid. A purchase request is refused and a restore finds nothing, unless a test's own
// call to setPurchasesForTest has put the item among the purchases. Answers reach the observers
// later, on the main looper, as a store's would.
package net.robotmedia.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class BillingController {
	private static final List<AbstractBillingObserver> observers = new ArrayList<AbstractBillingObserver>();
	private static final List<Transaction> purchases = new ArrayList<Transaction>();

	/** Only tests call this: the store then knows exactly these items as bought. */
	public static void setPurchasesForTest(String... itemIds) {
		purchases.clear();
		for (String itemId : itemIds)
			purchases.add(new Transaction(itemId, Transaction.PurchaseState.PURCHASED));
	}

	public static void registerObserver(AbstractBillingObserver observer) {
		observers.add(observer);
	}

	public static void unregisterObserver(AbstractBillingObserver observer) {
		observers.remove(observer);
	}

	public static void checkBillingSupported(Context context) {
		answerLater(new Runnable() {
			public void run() {
				// Always reports billing as supported; the real library asks the store.
				for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers))
					observer.onBillingChecked(true);
			}
		});
	}

	public static void requestPurchase(Activity activity, final String itemId, boolean confirm) {
		final BillingRequest.ResponseCode response = isPurchased(itemId) ? BillingRequest.ResponseCode.RESULT_OK
				: BillingRequest.ResponseCode.RESULT_USER_CANCELED;
		answerLater(new Runnable() {
			public void run() {
				for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers))
					observer.onRequestPurchaseResponse(itemId, response);
			}
		});
	}

	public static void restoreTransactions(Context context) {
		answerLater(new Runnable() {
			public void run() {
				for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers)) {
					for (Transaction t : getTransactions(null))
						observer.onPurchaseStateChanged(t.productId, t.purchaseState);
					observer.onTransactionsRestored();
				}
			}
		});
	}

	public static List<Transaction> getTransactions(Context context) {
		return new ArrayList<Transaction>(purchases);
	}

	private static void answerLater(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	private static boolean isPurchased(String itemId) {
		for (Transaction t : purchases)
			if (t.productId.equals(itemId))
				return true;
		return false;
	}
}
