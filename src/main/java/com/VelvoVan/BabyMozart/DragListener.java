/*
 * Callbacks for a list item drag: start, each position update with its ListView, scrolling, and
 * stop.
 */
package com.VelvoVan.BabyMozart;

import android.view.View;
import android.widget.ListView;

public interface DragListener {
	void onStartDrag(final View itemView);
	
	void onDrag(final int xPosition, final int yPosition, final ListView listView);
	
	void onScroll();
	
	void onStopDrag(final View itemView);
}
