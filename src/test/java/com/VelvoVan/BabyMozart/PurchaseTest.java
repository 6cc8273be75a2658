/*
 * Checks the full-version purchase in a Robolectric run: a purchase the store refuses, one it
 * confirms, and one restored at launch. Each test either seeds the billing stub's purchase list or
 * leaves it empty. It then taps through to the purchase pop-up and advances time, so that the
 * stub's answers, posted to the main looper, reach the game. Finally it reads the saved
 * "fullVersion" preference, the activity's flag and the song list's adapter count.
 */
package com.VelvoVan.BabyMozart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.flurry.android.FlurryAgent;

import net.robotmedia.billing.BillingController;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11 and 12: buying the full version and restoring it at launch. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private static final String UNLOCK_ALL = "baby_classical_mozart_unlock_all";

	@After
	public void forgetPurchases() {
		// With no ids this empties the stub's static purchase list, which would otherwise carry
		// over into the next test.
		BillingController.setPurchasesForTest();
	}

	private static boolean fullVersionSaved() {
		return PreferencesManager.getBooleanPref(RuntimeEnvironment.getApplication(), "fullVersion", false);
	}

	/** Opens the song list and taps its locked part, which brings up the purchase pop-up. */
	private static Sprite openPurchase(GameRun run) {
		run.tap(377, 28);
		run.tap(240, 214);
		run.advance(0.1f);
		// The song list is hidden while the pop-up is open.
		assertEquals(View.GONE, run.activity.songlistView.getVisibility());
		// This sprite is named ok by the callers, which check that closing the pop-up parks it at
		// y -300, above the view.
		return run.childAt(275, 180);
	}

	@Test
	public void anUnpaidPurchaseUnlocksNothingAndCancelClosesThePopUp() throws Exception {
		GameRun run = GameRun.launch().startMusic();
		Sprite ok = openPurchase(run);
		// Events logged while opening the pop-up are dropped, so only the purchase's own two
		// events are counted.
		FlurryAgent.loggedEvents.clear();
		// With no purchases seeded, the stub answers RESULT_USER_CANCELED.
		run.tap(330, 205);
		run.advance(0.1f);
		assertEquals(2, FlurryAgent.loggedEvents.size());
		assertTrue(FlurryAgent.loggedEvents.get(0).endsWith("selected"));
		assertTrue(FlurryAgent.loggedEvents.get(1).endsWith("dismissed"));
		assertFalse(fullVersionSaved());
		// The trial list holds one song and the full list five.
		assertEquals(1, run.activity.songlistView.getAdapter().getCount());

		run.tap(200, 205);
		run.advance(0.1f);
		assertEquals(-300f, ok.getY(), 0);
		assertEquals(View.VISIBLE, run.activity.songlistView.getVisibility());
		run.finish();
	}

	@Test
	public void aPurchaseTheStoreConfirmsUnlocksTheFullSongList() throws Exception {
		GameRun run = GameRun.launch().startMusic();
		Sprite ok = openPurchase(run);
		// The seeding must come before the tap, because requestPurchase decides its answer from
		// the list at the moment it is called.
		BillingController.setPurchasesForTest(UNLOCK_ALL);
		run.tap(330, 205);
		run.advance(0.1f);
		assertTrue(fullVersionSaved());
		assertTrue(run.activity.isfullVersion);
		assertEquals(5, run.activity.songlistView.getAdapter().getCount());
		assertEquals(-300f, ok.getY(), 0);
		run.finish();
	}

	@Test
	public void aPurchaseRestoredAtLaunchUnlocksTheFullVersion() throws Exception {
		// The purchase is seeded before launch so that the restore run during launch finds it.
		BillingController.setPurchasesForTest(UNLOCK_ALL);
		GameRun run = GameRun.launch();
		run.advance(0.1f);
		assertTrue(fullVersionSaved());
		assertTrue(run.activity.isfullVersion);
		assertEquals(5, run.activity.songlistView.getAdapter().getCount());
		run.finish();
	}
}
