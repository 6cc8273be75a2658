/*
 * A single callback, onHide, for a listener to implement.
 */
package com.VelvoVan.BabyMozart;

public interface UnlockSliderListener {
	public void onHide();
}
