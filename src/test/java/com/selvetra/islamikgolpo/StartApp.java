package com.selvetra.islamikgolpo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, as a user would: mvn -q test -Dtest=StartApp -Dstory=N. Prints
 * the home screen, taps row N (default 1), prints the story screen once its text is read, and saves
 * target/home.png and target/story.png. With -Dmenu=more_apps, rate_app or share_app it then picks
 * that item from the story screen's menu and prints what it started or the alert it showed. Not
 * part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// -Dsdk=15 shows the app as on an Android version below 16 (SutonnyMJ text).
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT",
				Integer.getInteger("sdk", Build.VERSION.SDK_INT));
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("== " + text(home.findViewById(R.id.title_bar)));
		ListView list = home.findViewById(R.id.listview);
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println((i + 1) + ". " + text(row.findViewById(R.id.story_name)));
		}
		save(home, "home");

		int story = Integer.getInteger("story", 1) - 1;
		list.performItemClick(null, story, list.getItemIdAtPosition(story));
		PoemActivity poem = Robolectric.buildActivity(PoemActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("\n== " + text(poem.findViewById(R.id.title_bar)));
		System.out.println(text(poem.findViewById(R.id.poem)));
		save(poem, "story");
		String menu = System.getProperty("menu");
		if (menu != null) {
			poem.findViewById(R.id.menu_button).performClick();
			PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
			shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu()
					.findItem(poem.getResources().getIdentifier(menu, "id", poem.getPackageName())));
			Intent started = shadowOf(poem).getNextStartedActivity();
			if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) {
				started = started.getParcelableExtra(Intent.EXTRA_INTENT);
			}
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("\n[menu " + menu + "] " + (started != null ? started.toUri(0)
					: "alert: " + shadowOf(alert).getMessage()));
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			System.out.println("[ad stand-in] " + item.msg);
		}
	}

	private static CharSequence text(View view) {
		return ((TextView) view).getText();
	}

	private static void save(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("(screenshot: target/" + name + ".png)");
	}
}
