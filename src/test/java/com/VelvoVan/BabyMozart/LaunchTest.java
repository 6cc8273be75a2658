/*
 * Checks launch in Robolectric through GameRun: the splash scene while loading is held, the switch
 * to Welcome, two Welcome buttons, and what pausing and resuming the activity do to the songs.
 * Each test launches its own run and ends it with finish, which drives the controller through
 * pause, stop and destroy.
 */
package com.VelvoVan.BabyMozart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyConnect;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1, 2 and 13: launch, the welcome screen, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchShowsTheSplashThenWelcomeAndReportsToFlurryAndTapjoy() throws Exception {
		// Taken before launch, so that assertNotSame below shows that launch made a new Tapjoy
		// instance.
		TapjoyConnect earlier = TapjoyConnect.getTapjoyConnectInstance();
		// With holdLoading the loading thread waits at its first song, so the scene read next is
		// still the splash.
		GameRun run = new GameRun(true);
		Scene splash = run.engine.getScene();
		// The splash is a single sprite that covers the whole 480x320 camera.
		assertEquals(1, splash.getChildCount());
		assertEquals(480f, ((Sprite) splash.getChild(0)).getWidth(), 0);
		assertEquals(320f, ((Sprite) splash.getChild(0)).getHeight(), 0);
		assertTrue(FlurryAgent.sessionOpen);
		assertNotNull(TapjoyConnect.getTapjoyConnectInstance());
		assertNotSame(earlier, TapjoyConnect.getTapjoyConnectInstance());

		// Releases the loading thread and runs the looper until Welcome is set; by then the Music
		// scene must exist too.
		run.awaitWelcome();
		assertSame(run.activity.scenes.get("Welcome"), run.engine.getScene());
		assertNotNull(run.activity.scenes.get("Music"));
		// finish runs pause, stop and destroy, after which the Flurry session must be closed.
		run.finish();
		assertFalse(FlurryAgent.sessionOpen);
	}

	@Test
	public void startButtonShowsTheMusicSceneAndTheSeekBar() throws Exception {
		GameRun run = GameRun.launch();
		// The seek bar stays hidden on Welcome and is shown with the Music scene.
		assertEquals(View.GONE, run.activity.mSeekBar.getVisibility());
		run.startMusic();
		assertSame(run.activity.scenes.get("Music"), run.engine.getScene());
		assertEquals(View.VISIBLE, run.activity.mSeekBar.getVisibility());
		run.finish();
	}

	@Test
	public void moreAppsOpensTheAppsPageWithTheDeviceId() throws Exception {
		// A known ANDROID_ID, so that the device parameter of the started intent can be compared.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "1234abcd");
		GameRun run = GameRun.launch();
		// The started VIEW intent carries the package as its app parameter and the id as its
		// device parameter, while the game stays on Welcome.
		run.tap(440, 275);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		Uri page = intent.getData();
		assertEquals("com.VelvoVan.BabyMozart", page.getQueryParameter("app"));
		assertEquals("1234abcd", page.getQueryParameter("device"));
		assertSame(run.activity.scenes.get("Welcome"), run.engine.getScene());
		run.finish();
	}

	@Test
	public void pauseMutesTheMusicAndResumeTurnsItBackUp() throws Exception {
		GameRun run = GameRun.launch();
		// Pausing must set the left volume of every MediaPlayer in run.songs to 0, and resuming
		// must set it back to 1.
		run.controller.pause();
		for (MediaPlayer song : run.songs)
			assertEquals(0f, shadowOf(song).getLeftVolume(), 0);
		run.controller.resume();
		for (MediaPlayer song : run.songs)
			assertEquals(1f, shadowOf(song).getLeftVolume(), 0);
		run.finish();
	}
}
