/*
 * Receives the source and target positions when a dragged item is dropped.
 */
package com.VelvoVan.BabyMozart;

public interface DropListener {
	void onDrop(final int fromPosition, final int toPosition);
}
