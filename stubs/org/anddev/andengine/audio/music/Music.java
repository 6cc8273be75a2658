// Stand-in for AndEngine GLES1 (not the real engine): a MediaPlayer with its own volume, scaled by the manager's master volume.
package org.anddev.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {
	private final MusicManager mMusicManager;
	private final MediaPlayer mMediaPlayer;
	private float mLeftVolume = 1;
	private float mRightVolume = 1;

	Music(final MusicManager pMusicManager, final MediaPlayer pMediaPlayer) {
		this.mMusicManager = pMusicManager;
		this.mMediaPlayer = pMediaPlayer;
	}

	public MediaPlayer getMediaPlayer() {
		return this.mMediaPlayer;
	}

	public void play() {
		this.mMediaPlayer.start();
	}

	public void pause() {
		this.mMediaPlayer.pause();
	}

	public void resume() {
		this.mMediaPlayer.start();
	}

	public void stop() {
		this.mMediaPlayer.stop();
	}

	public void seekTo(final int pMilliseconds) {
		this.mMediaPlayer.seekTo(pMilliseconds);
	}

	public void setVolume(final float pVolume) {
		this.setVolume(pVolume, pVolume);
	}

	public void setVolume(final float pLeftVolume, final float pRightVolume) {
		this.mLeftVolume = pLeftVolume;
		this.mRightVolume = pRightVolume;
		this.applyVolume();
	}

	void applyVolume() {
		final float masterVolume = this.mMusicManager.getMasterVolume();
		this.mMediaPlayer.setVolume(this.mLeftVolume * masterVolume, this.mRightVolume * masterVolume);
	}
}
