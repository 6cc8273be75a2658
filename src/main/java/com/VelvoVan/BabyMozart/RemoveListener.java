/*
 * One callback, onRemove, receiving an int argument named which.
 */
package com.VelvoVan.BabyMozart;

public interface RemoveListener {
	public void onRemove(int which);
}
