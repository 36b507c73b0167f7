/*
 * Drives the app's home and story screens under Robolectric and checks the story list, the story
 * screen opened by tapping a row, how often ads load, text conversion below SDK 16, and the story
 * screen's menu. setUp sends AsyncTask work to a paused executor, so each test decides when a
 * story finishes reading. Robolectric only records the intents an activity starts, so tap builds
 * PoemActivity from the intent that MainActivity recorded. Ad counts come from log lines under the
 * tag "Ads".
 */
package com.selvetra.islamikgolpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * JUnit makes a new AppTest for each test, so each test gets its own queue, which runs only
	 * when runAll is called.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void setUp() {
		// This must happen before any activity is built, so that the story's background work waits
		// in the queue.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@Test
	public void homeListsTheStoriesInOrder() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("ইসলামিক গল্প", text(home, R.id.title_bar));
		ListView list = home.findViewById(R.id.listview);
		assertEquals(20, list.getCount());
		assertEquals("দুরন্ত সাহসের এক অনন্য কাহিনী", row(list, 0));
		assertEquals("রাসূলুল্লাহ (ছা.)-এর মু‘জিযা", row(list, 19));
	}

	@Test
	public void tappedStoryIsReadBehindTheProgressDialog() {
		PoemActivity poem = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), 2);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The text is empty because the queued background work has not run yet.
		assertEquals("", text(poem, R.id.poem));
		finishReading();
		assertFalse(progress.isShowing());
		assertEquals("সৌন্দর্যই মর্যাদার মাপকাঠি নয়", text(poem, R.id.title_bar));
		assertEquals("মানুষের মর্যাদা তার চেহারায় নয়, তার কাজে।\n", text(poem, R.id.poem));
	}

	@Test
	public void fullScreenAdShowsOnHomeAndForItsFirstStoryOnly() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Building the home screen logs one full-screen ad.
		assertEquals(1, adLogs("interstitial"));
		open(home, 0);
		open(home, 1);
		// The second story added no full-screen ad: the count is still 2, while banners reached 3.
		assertEquals(2, adLogs("interstitial"));
		assertEquals(3, adLogs("banner"));
		open(Robolectric.buildActivity(MainActivity.class).setup().get(), 1);
		// A new home screen adds one, and its first opened story adds another: 2 + 1 + 1 = 4.
		assertEquals(4, adLogs("interstitial"));
	}

	@Test
	public void belowSdk16TextIsConvertedForSutonnyMJ() {
		int sdk = Build.VERSION.SDK_INT;
		// The static SDK level is overwritten here; the finally block restores it so later tests
		// see the real level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
		try {
			MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Traced: ই→B, স→m, ল→j, া→v, মি→wg (ি moves before ম), ক→K, then গ→M and the conjunct
			// ল্প→j&c.
			assertEquals("BmjvwgK Mj&c", text(home, R.id.title_bar));
			assertEquals("`yib&Z mvn\u2021mi GK Abb&h Kvwnbx", row((ListView) home.findViewById(R.id.listview), 0));
			PoemActivity poem = open(home, 11);
			assertEquals("Mxe\u2021Zi fqvenZv", text(poem, R.id.title_bar));
			assertEquals("MxeZ n\u2021jv g\u2026Z", text(poem, R.id.poem).substring(0, 13));
			assertEquals(22f, ((TextView) poem.findViewById(R.id.poem)).getTextSize(), 0.01f);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void moreAppsOpensTheStoreOnlyWhenOnlineAndInstalled() {
		PoemActivity poem = open(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
		tapMenu(poem, R.id.more_apps);
		assertEquals("market://search?q=pub:Sample+Studio",
				shadowOf(poem).getNextStartedActivity().getDataString());

		// From here, starting an activity that nothing resolves throws, so this tap shows the
		// not-installed alert.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tapMenu(poem, R.id.more_apps);
		assertEquals("Playstore is not installed into your device.Please install it to continue",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		shadowOf((ConnectivityManager) poem.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		tapMenu(poem, R.id.more_apps);
		assertEquals("Please check your internet connection",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The first tap's intent was already taken at the first check, so this null shows that
		// neither later tap started anything.
		assertNull(shadowOf(poem).getNextStartedActivity());
	}

	@Test
	public void rateAndShareStartTheirIntents() {
		PoemActivity poem = open(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
		tapMenu(poem, R.id.rate_app);
		Intent rate = shadowOf(poem).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.selvetra.islamikgolpo", rate.getDataString());

		tapMenu(poem, R.id.share_app);
		// Sharing goes through a chooser, so the ACTION_SEND intent sits in the chooser's
		// EXTRA_INTENT.
		Intent share = shadowOf(poem).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.contains("details?id=com.selvetra.islamikgolpo"));
	}

	private PoemActivity tap(MainActivity home, int position) {
		((ListView) home.findViewById(R.id.listview)).performItemClick(null, position, 0);
		// setup runs the create, start and resume steps of the new PoemActivity.
		return Robolectric.buildActivity(PoemActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private PoemActivity open(MainActivity home, int position) {
		PoemActivity poem = tap(home, position);
		finishReading();
		return poem;
	}

	private void finishReading() {
		// Background work must run first so its results are posted to the main looper; idle then
		// delivers them.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tapMenu(PoemActivity poem, int itemId) {
		poem.findViewById(R.id.menu_button).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// The listener is called directly with the item, so the popup never has to be drawn.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String row(ListView list, int position) {
		// No recycled view is passed, so the adapter builds a fresh row.
		return ((TextView) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.story_name)).getText().toString();
	}

	private static int adLogs(String kind) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			// The interstitial's show logs "interstitial shown: …" and the banner's loadAd logs
			// "banner loaded".
			count += item.msg.startsWith(kind) ? 1 : 0;
		}
		return count;
	}
}
