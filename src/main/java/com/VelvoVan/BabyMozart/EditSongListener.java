/*
 * Callbacks for reordering, adding and removing songs, which are held as Integer values.
 */
package com.VelvoVan.BabyMozart;

import java.util.ArrayList;

public interface EditSongListener {
	void onChangeSongOrder(final ArrayList<Integer> songs);
	
	void onAddSong(final Integer song);
	
	void removeSong(final int position);
}
