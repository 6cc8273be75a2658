package com.VelvoVan.BabyMozart;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Song list adapter whose rows can be moved and removed.
 */
public class DragNDropAdapter extends SongListAdapter {
	public DragNDropAdapter(Context context, int[] layouts, int[] ids, ArrayList<HashMap<String, Object>> content) {
		super(context, layouts, ids, content);
	}
	
	/**
	 * The row is taken out at from and put back in at to, so the rows between shift by one.
	 */
	public void onDrop(int from, int to) {
		// Removal runs first, so to counts in the list without the moved row; any to from 0 to the
		// last index is valid.
		content.add(to, content.remove(from));
		notifyDataSetChanged();
	}
	
	public void onRemove(int which) {
		content.remove(which);
		notifyDataSetChanged();
	}
}
