package com.VelvoVan.BabyMozart;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import dalvik.system.CloseGuard;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the game in Robolectric as a user would and drives it: touches in camera coordinates
 * (480x320) on the game view, and game time on the main looper.
 */
final class GameRun {
	final ActivityController<BabyMozartAndroidActivity> controller;
	final BabyMozartAndroidActivity activity;
	final Engine engine;
	/** The game's MediaPlayers in the order made: songs 0 to 4. */
	final List<MediaPlayer> songs = new ArrayList<MediaPlayer>();

	/**
	 * Counted down once; later countDown calls change nothing.
	 */
	private final CountDownLatch loadingHeld = new CountDownLatch(1);

	/**
	 * Launches the game. With holdLoading the loading thread waits at its first song until
	 * awaitWelcome, so that the splash scene stays on screen till then.
	 */
	GameRun(boolean holdLoading) {
		// Without holding, the latch is open at once and the create listener never blocks.
		if (!holdLoading)
			loadingHeld.countDown();
		// The asset descriptors that the audio keeps open are no leak to report.
		CloseGuard.setReporter(new CloseGuard.Reporter() {
			public void report(String message, Throwable allocationSite) {
			}

			public void report(String message) {
			}
		});
		useAssetDurations();
		// Runs on the thread that makes the player, the loading thread, so awaiting holds loading
		// and not the test.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			shadow.setSeekDelay(-1);
			songs.add(player);
			try {
				loadingHeld.await();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		// Must follow the listener and transform setup, since starting the activity leads to its
		// songs being opened.
		controller = Robolectric.buildActivity(BabyMozartAndroidActivity.class).setup();
		activity = controller.get();
		engine = activity.getEngine();
	}

	/** Launches the game and waits for its Welcome scene. */
	static GameRun launch() throws InterruptedException {
		return new GameRun(false).awaitWelcome();
	}

	/** Lets the looper run until the loading thread has set the Welcome scene. */
	GameRun awaitWelcome() throws InterruptedException {
		loadingHeld.countDown();
		// Loading runs on a real thread, so idling the looper alone can't bring the scene; the
		// wait is bounded by wall time.
		long deadline = System.currentTimeMillis() + 60000;
		// The map is filled by the loading thread, so the Welcome entry may still be missing.
		while (activity.scenes.get("Welcome") == null || engine.getScene() != activity.scenes.get("Welcome")) {
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("the Welcome scene was never set");
			// Sleeping gives the loading thread time; idling runs what it posted to the main
			// thread.
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		// One more step so that the Welcome scene's first updates run.
		advance(0.1f);
		return this;
	}

	/** Welcome's Start button. */
	GameRun startMusic() {
		tap(240, 235);
		advance(0.1f);
		return this;
	}

	/** The song whose MediaPlayer plays, or -1. */
	int playing() {
		for (int i = 0; i < songs.size(); i++)
			if (songs.get(i).isPlaying())
				return i;
		return -1;
	}

	void advance(float seconds) {
		// Game time passes only here, on the paused main looper; fractions of a millisecond are
		// dropped.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void touch(int action, float x, float y) {
		View view = activity.relativeLayout.getChildAt(0);
		// Camera to view pixels: on a 960x640 view, (240, 235) becomes (480, 470).
		touch(view, action, x * view.getWidth() / 480f, y * view.getHeight() / 320f);
	}

	/** A touch on an Android view, in its own pixels. */
	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The entity of the current scene that stands at the given position. */
	@SuppressWarnings("unchecked")
	<T extends IEntity> T childAt(float x, float y) {
		for (int i = 0; i < engine.getScene().getChildCount(); i++) {
			IEntity child = engine.getScene().getChild(i);
			// Positions are compared exactly, so they must be given as the entity was placed; the
			// first match wins, and null means none.
			if (child.getX() == x && child.getY() == y)
				return (T) child;
		}
		return null;
	}

	String textAt(float x, float y) {
		// Fails with a NullPointerException if nothing stands there.
		return this.<ChangeableText>childAt(x, y).getText();
	}

	void finish() {
		controller.pause().stop().destroy();
	}

	/**
	 * On a device a seek lands before a start that follows it. Robolectric's MediaPlayer finishes
	 * seeks later on the looper, and a start in between schedules the song's end from the old
	 * place; here the seek lands at once (the players' seek delay is -1).
	 */
	@Implements(MediaPlayer.class)
	public static class DeviceMediaPlayer extends ShadowMediaPlayer {
		@Implementation
		@Override
		protected void seekTo(long milliseconds, int mode) {
			super.seekTo(milliseconds, mode);
			// The seek completes at once, before any start that follows.
			invokeSeekCompleteListener();
		}
	}

	/**
	 * Robolectric hands adjustVolume to a media service that it doesn't have; a device adjusts the
	 * stream that is playing, here the music.
	 */
	@Implements(AudioManager.class)
	public static class DeviceAudioManager extends ShadowAudioManager {
		@Implementation
		protected void adjustVolume(int direction, int flags) {
			adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
		}
	}

	/**
	 * Robolectric's MediaPlayer knows no media: each asset opened by file descriptor gets the
	 * duration that its MP3 frames give.
	 */
	static void useAssetDurations() {
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			// Descriptor and offset together name one asset, so assets sharing a file get their
			// own durations.
			String key = fd + "@" + offset;
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(key), new ShadowMediaPlayer.MediaInfo(mp3Millis(fd, offset), 0));
			return key;
		});
	}

	/** Walks the MPEG-1 Layer III frames from the offset on; the first bytes that are no frame header end the stream. */
	static int mp3Millis(FileDescriptor fd, long offset) {
		final int[] kbps = { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
		final int[] rates = { 44100, 48000, 32000 };
		FileChannel channel = new FileInputStream(fd).getChannel();
		ByteBuffer header = ByteBuffer.allocate(4);
		long position = offset;
		int frames = 0, rate = 44100;
		try {
			// Reads at absolute positions; fewer than 4 bytes left ends the walk.
			while (header.clear() != null && channel.read(header, position) == 4) {
				int b1 = header.get(1) & 0xFF, b2 = header.get(2) & 0xFF;
				// Needs the 0xFF sync byte, then MPEG-1 Layer III with or without CRC; free (0)
				// and invalid (15) bitrates and the reserved rate 3 are rejected. Data that starts
				// with anything else, such as a tag, counts zero frames.
				if ((header.get(0) & 0xFF) != 0xFF || (b1 & 0xFE) != 0xFA || (b2 >> 4) == 0 || (b2 >> 4) == 15 || (b2 >> 2 & 3) == 3)
					break;
				rate = rates[b2 >> 2 & 3];
				// Frame length in bytes plus the padding bit: 128 kbps at 44100 Hz gives 417, or
				// 418 padded.
				position += 144000 * kbps[b2 >> 4] / rate + (b2 >> 1 & 1);
				frames++;
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// 1152 samples per frame, in long to avoid overflow: 1000 frames at 44100 Hz give 26122
		// ms.
		return (int) (frames * 1152L * 1000 / rate);
	}
}
