/*
 * Callbacks PlaylistManager fires when its tabs switch or the panel hides.
 */
package com.VelvoVan.BabyMozart;

public interface PlaylistManagerListener {
	public void onChangeToSonglistView();
	public void onChangeToPlaylistView();
	public void onPlaylistClose();
}
