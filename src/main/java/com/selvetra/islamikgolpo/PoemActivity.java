/*
 * Shows one story's full text. onCreate titles the screen from MainActivity.storyName; loadData
 * then reads the asset named by MainActivity.fileName on a background thread and fills the text
 * view on the UI thread. The rendering branch follows Constants.isBanglaSupported, the same way
 * MainActivity's list does. A popup menu offers more-apps, rating and share actions through Utils.
 * An interstitial is requested at most once per MainActivity creation, gated by the shared static
 * poemDetailvalue.
 */
package com.selvetra.islamikgolpo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.utils.AdUtils;
import com.utils.BanglaHandler;
import com.utils.Constants;
import com.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PoemActivity extends Activity {
	TextView poemTextView;
	ImageView menuButton;
	private Context context;
	Button titleButton;
	private Typeface fontBN, fontKalpurush;
	/**
	 * Written in doInBackground and read in onPostExecute. AsyncTask orders those two calls, so
	 * the UI thread sees the finished value.
	 */
	String textdetail;
	AdView bannerAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poem);

		poemTextView = findViewById(R.id.poem);
		
		bannerAdView = findViewById(R.id.adView);
		
		menuButton = findViewById(R.id.menu_button);
		
		context = this;
		
		titleButton = findViewById(R.id.title_bar);
		fontBN = Typeface.createFromAsset(getAssets(), "SutonnyMJ.ttf");
		fontKalpurush = Typeface.createFromAsset(getAssets(), "kalpurush.ttf");
		// The title is set here so it is visible while the progress dialog runs; onPostExecute
		// sets it again with the same branch.
		if (Constants.isBanglaSupported) {
			titleButton.setText(MainActivity.storyName);
			titleButton.setTypeface(fontKalpurush);
		} else {
			titleButton.setTypeface(fontBN);
			titleButton.setText(BanglaHandler
					.formatToDisplay(MainActivity.storyName));
		}

		loadData();
		
		menuButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopupMenu popup = new PopupMenu(PoemActivity.this,
						menuButton);
				popup.getMenuInflater().inflate(R.menu.poem,
						popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						if (item.getItemId() == R.id.more_apps) {
							showOtherApp();
						} else if (item.getItemId() == R.id.rate_app) {
							giveRating();
						} else if (item.getItemId() == R.id.share_app) {
							Utils.sendViaIntent("", "", context);
						}
						return true;
					}
				});
				popup.show();
			}
		});
	}
	

	private void loadData() {

		try {

			// The progress dialog appears in onPreExecute on the UI thread, the asset is read off
			// that thread, and all view updates wait for onPostExecute.
			new AsyncTask<String, String, String>() {
				private ProgressDialog progress;
				@Override
				protected void onPreExecute() {
					progress = new ProgressDialog(context);
					progress.setTitle("Processing Data ...");
					progress.show();
				}
				@Override
				protected String doInBackground(String... params) {
					try {
						textdetail = getDatafromAsset(MainActivity.fileName);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The return value is unused. onPostExecute reads textdetail instead of its
					// result argument.
					return null;
				}
				@Override
				protected void onPostExecute(String result) {
					try {
						if (Constants.isBanglaSupported) {
							titleButton.setText(MainActivity.storyName);
							titleButton.setTypeface(fontKalpurush);
							poemTextView.setText(textdetail);
							poemTextView.setTypeface(fontKalpurush);
							// Arguments are extra pixels then a multiplier. This branch adds 0.2
							// px at normal spacing; the other adds 1.5 px at double spacing and
							// sets the text to 22 sp.
							poemTextView.setLineSpacing(0.2f, 1);
						} else {
							titleButton.setTypeface(fontBN);
							poemTextView.setTypeface(fontBN);
							poemTextView.setLineSpacing(1.5f, 2f);
							poemTextView.setTextSize(22f);
							poemTextView.setText(BanglaHandler
									.formatToDisplay(textdetail));
							titleButton
									.setText(BanglaHandler
											.formatToDisplay(MainActivity.storyName));
						}
						// The first story opened after MainActivity is created requests an
						// interstitial and flips the flag. Later stories skip it until
						// MainActivity resets the flag to 0.
						if(MainActivity.poemDetailvalue==0){
							MainActivity.poemDetailvalue=1;
							AdUtils.showAd(PoemActivity.this);
						}
						// The dialog is dismissed only after the text is set. If an exception is
						// thrown earlier in this block, the catch skips the dismiss.
						progress.dismiss();
						
						AdUtils.showBannerAd(bannerAdView,PoemActivity.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the whole asset into memory, read by read until the end of the stream, then decodes
	 * it with the platform default charset. Returns "" if opening or reading throws IOException.
	 */
	private String getDatafromAsset(String filename) {
		String text = "";
		AssetManager assetManager = getAssets();
		try {
			InputStream input = assetManager.open(filename);
			// available() only sizes the buffer's starting capacity. The loop reads until -1, so
			// an estimate that is too small does not cut the text short.
			int size = input.available();
			ByteArrayOutputStream output = new ByteArrayOutputStream(size);
			byte[] buffer = new byte[4096];
			int count;
			while ((count = input.read(buffer)) != -1)
				output.write(buffer, 0, count);
			input.close();
			text = output.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;
	}
	
	private void showOtherApp() {
		// Connectivity is checked first. Any exception from opening the developer page is reported
		// as a missing Play Store.
		if (Utils.isDeviceOnline(context)) {
			try {
				Utils.loadSiteURL(context,
						Constants.DEVELOPER_URL);
			} catch (Exception e) {
				e.printStackTrace();
				Utils.showAlertDialog(
						context,
						"Playstore is not installed into your device.Please install it to continue");
			}
		} else {

			Utils.showAlertDialog(context,
					"Please check your internet connection");

		}
	}

	/**
	 * Opens the rating window
	 */
	private void giveRating() {
		try {
			// Builds a market URI from this app's own package name. Failures are only printed, so
			// the user sees nothing.
			Utils.loadSiteURL(context, "market://details?id="
					+ context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
