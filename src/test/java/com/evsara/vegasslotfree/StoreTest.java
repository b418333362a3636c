/*
 * Runs the real activity under Robolectric with the stubbed engine, billing and ad, and checks the
 * store through taps. launch shows the ad and then starts the activity. tap sends a press and a
 * lift through the window and runs the main looper, so posted billing answers and frames land.
 * reset puts back every static a test may change. The store counts as open while the director
 * still has a scene.
 */
package com.evsara.vegasslotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.vending.billing.InAppBilling;
import com.evsara.vegasslotfree.Layers.CoinsView;
import com.social.Amazon.AmazonAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.ccColor3B;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launches the app as Android does and taps its screen (960x640, y in GL points up from the bottom). */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private VegasSlotsActivity activity;

	@Before
	public void launch() {
		// Shown first so that the check after launch proves the store itself hid it.
		AmazonAd.showAd();
		activity = Robolectric.setupActivity(VegasSlotsActivity.class);
	}

	@After
	public void reset() {
		// All four are statics, so a value left set would carry into the next test.
		InAppBilling.paid = false;
		VegasSlotsActivity.isGooglePlayVersion = true;
		SessionManager.setSKUToBePurchased(null);
		CoinsView.g_fFromGame = false;
	}

	private void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// 640 - y turns a GL y into a window y from the top, and the surface flips it back
			// with its height; tap(480, 64) sends 576 and arrives as 64.
			activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 640 - y, 0));
		}
		// Frames come every 16 ms, so 100 ms runs the posted billing answer and about six frames
		// after it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private boolean storeOpen() {
		return CCDirector.sharedDirector().getRunningScene() != null;
	}

	@Test
	public void startOpensTheStoreAndHidesTheAd() {
		assertSame(activity.buyCoinLayer, CCDirector.sharedDirector().getRunningScene().getChildren().get(0));
		assertFalse(AmazonAd.showing);

		CCNode mainView = activity.buyCoinLayer.getChildren().get(0);
		List<String> texts = new ArrayList<String>();
		int prices = 0;
		for (CCNode node : mainView.getChildren()) {
			if (node instanceof CCLabel) {
				texts.add(((CCLabel) node).getString());
				// == compares references, so only labels given the shared ccMAGENTA object count.
				prices += ((CCLabel) node).getColor() == ccColor3B.ccMAGENTA ? 1 : 0;
			}
		}
		assertTrue(texts.contains("STORE"));
		assertEquals(6, Collections.frequency(texts, "Bag of"));
		assertEquals(6, prices);
		// Index 1 depends on the order and z with which CoinsView adds its children.
		assertEquals(7, mainView.getChildren().get(1).getChildren().size());
	}

	@Test
	public void closeEndsTheSceneAndShowsTheAdOnlyWhenOpenedFromAGame() {
		tap(480, 64);
		assertFalse(storeOpen());
		assertFalse(AmazonAd.showing);

		// A fresh launch replaces the popped scene and reruns showAd, which the new store hides
		// again, so an ad seen afterwards comes from the close.
		launch();
		CoinsView.g_fFromGame = true;
		tap(480, 64);
		assertFalse(storeOpen());
		assertTrue(AmazonAd.showing);
		assertFalse(CoinsView.g_fFromGame);
	}

	@Test
	public void playBuildBuysTheTappedPackAndStaysOpenWhenUnpaid() {
		// Packs sit in two rows at y 448 and 224 and three columns at x 192, 480 and 768, as the
		// taps in these tests show.
		tap(192, 448);
		assertEquals("com.bfcapps.junglelifeslots.coint1k", SessionManager.getSKUToBePurchased());
		tap(768, 224);
		assertEquals("com.bfcapps.junglelifeslots.coin200k", SessionManager.getSKUToBePurchased());
		assertTrue(storeOpen());
	}

	@Test
	public void paidPurchaseClosesTheStore() {
		// paid is read when the posted answer runs inside tap's idle, so it must be set before the
		// tap.
		InAppBilling.paid = true;
		tap(768, 448);
		assertEquals("com.bfcapps.junglelifeslots.coin8000", SessionManager.getSKUToBePurchased());
		assertFalse(storeOpen());
	}

	@Test
	public void otherBuildsBuyThroughHandlerIAP() {
		VegasSlotsActivity.isGooglePlayVersion = false;
		InAppBilling.paid = true;
		tap(480, 448);
		assertEquals("com.bfcapps.junglelifeslots.coin3k2", SessionManager.getSKUToBePurchased());
		assertFalse(storeOpen());
	}

	@Test
	public void unknownCoinAmountBuysNothing() {
		InAppBilling.paid = true;
		Message msg = new Message();
		Bundle b = new Bundle();
		// 5 matches no coin amount, so the handler takes its default branch.
		b.putInt("BUYCOIN_KIND", 5);
		msg.setData(b);
		activity.handlerIAP.sendMessage(msg);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertNull(SessionManager.getSKUToBePurchased());
		assertTrue(storeOpen());
	}
}
