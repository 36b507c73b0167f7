package com.selvetra.islamikgolpo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, as a user would: mvn -q test -Dtest=StartApp -Dstory=N. Prints
 * the home screen, taps row N (default 1), prints the story screen once its text is read, and saves
 * target/home.png and target/story.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("== " + text(home.findViewById(R.id.title_bar)));
		ListView list = (ListView) home.findViewById(R.id.listview);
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
