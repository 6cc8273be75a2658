// Stand-in for AndEngine GLES1 (not the real engine): keeps the created musics and a master volume applied to all of them.
package org.anddev.andengine.audio.music;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MusicManager {
	private final List<Music> mMusics = new CopyOnWriteArrayList<Music>();
	private volatile float mMasterVolume = 1;

	void add(final Music pMusic) {
		this.mMusics.add(pMusic);
		pMusic.applyVolume();
	}

	float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
		for(final Music music : this.mMusics) {
			music.applyVolume();
		}
	}
}
