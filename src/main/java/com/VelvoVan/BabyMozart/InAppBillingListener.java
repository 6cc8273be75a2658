/*
 * Callback run when the unlock purchase succeeds or is restored.
 */
package com.VelvoVan.BabyMozart;

public interface InAppBillingListener{
	void afterPurchased();

}
