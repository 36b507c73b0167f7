/*
 * Shows the story index. onCreate decides once whether the system can render Bangla with the
 * kalpurush font, builds a fixed list of twenty Story entries that each name an asset text file,
 * and binds them to a ListView through the inner StoryAdapter. Tapping a row copies that entry's
 * title and file name into static fields and starts PoemActivity, which reads them back instead of
 * receiving intent extras. Constants.isBanglaSupported, which PoemActivity also reads, is assigned
 * here. poemDetailvalue is reset here, which lets PoemActivity's one-time interstitial run again
 * after each creation of this screen.
 */
package com.selvetra.islamikgolpo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.utils.AdUtils;
import com.utils.BanglaHandler;
import com.utils.Constants;

import java.util.ArrayList;

public class MainActivity extends Activity {

	ArrayList<Story> storyList;
	Button titleButton;
	/**
	 * Static hand-off to PoemActivity for the last tapped row. Each tap overwrites these, and they
	 * stay empty until the first tap.
	 */
	public static String storyName = "";
	public static String storyDetail = "";
	public static String fileName = "";
	private Typeface fontBN, fontKalpurush;
	ListView storyListview;
	Story aStory;
	StoryAdapter aStoryAdapter;
	/**
	 * 0 means PoemActivity has not yet requested its interstitial since this screen was last
	 * created; PoemActivity sets it to 1 after doing so.
	 */
	public static int poemDetailvalue = 0;
	AdView bannerAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		bannerAdView = findViewById(R.id.adView);
		
		// Reset on every creation, so returning to a freshly created list allows one more
		// interstitial from PoemActivity.
		poemDetailvalue = 0;

		titleButton = findViewById(R.id.title_bar);
		// Two faces: kalpurush displays Unicode Bangla as is, and SutonnyMJ is paired with
		// BanglaHandler.formatToDisplay on systems where that rendering is not supported.
		fontBN = Typeface.createFromAsset(getAssets(), "SutonnyMJ.ttf");
		fontKalpurush = Typeface.createFromAsset(getAssets(), "kalpurush.ttf");

		// JELLY_BEAN is API 16. On an API 15 device this is false, and every Bangla string on both
		// screens then goes through BanglaHandler.formatToDisplay with the SutonnyMJ face.
		Constants.isBanglaSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

		if (Constants.isBanglaSupported) {
			titleButton.setText("ইসলামিক গল্প");
			titleButton.setTypeface(fontKalpurush);
		} else {
			titleButton.setTypeface(fontBN);
			titleButton.setText(BanglaHandler
					.formatToDisplay("ইসলামিক গল্প"));
		}

		storyListview = findViewById(R.id.listview);

		// List order fixes row positions. Row 0 maps to poricced1.txt and row 19 to
		// poricced20.txt, and each name must exist in the assets because PoemActivity opens it
		// directly.
		storyList = new ArrayList<Story>();
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("দুরন্ত সাহসের এক অনন্য কাহিনী");
		aStory.setFileName("poricced1.txt");
		storyList.add(aStory);

		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("পাপী ব্যক্তি তার পাপের শাস্তি পাবে ");
		aStory.setFileName("poricced2.txt");
		storyList.add(aStory);

		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("সৌন্দর্যই মর্যাদার মাপকাঠি নয়");
		aStory.setFileName("poricced3.txt");
		storyList.add(aStory);

		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("মুসলমানদের নাহাওয়ান্দ বিজয় ");
		aStory.setFileName("poricced4.txt");
		storyList.add(aStory);

		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("আল্লাহর উপরে ভরসার গুরুত্ব");
		aStory.setFileName("poricced5.txt");
		storyList.add(aStory);

		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("নিজের উপর অন্যকে প্রাধান্য দেয়ার অনন্য দৃষ্টান্ত");
		aStory.setFileName("poricced6.txt");
		storyList.add(aStory);

		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("রাসূলুল্লাহ (ছাঃ)-এর কাছে এক যুবকের অদ্ভুত আবেদন");
		aStory.setFileName("poricced7.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("আক্বাবার বায়‘আত ");
		aStory.setFileName("poricced8.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("মূসা (আঃ)-এর লজ্জাশীলতা ");
		aStory.setFileName("poricced9.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("সালমান ফারেসী (রাঃ)-এর ইসলাম গ্রহণের কাহিনী");
		aStory.setFileName("poricced10.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("অন্যের সাথে মন্দ আচরণের প্রতিবিধান");
		aStory.setFileName("poricced11.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("গীবতের ভয়াবহতা");
		aStory.setFileName("poricced12.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("সদ্য বিবাহিত সা’দ (রা) -এর শাহাদাত বরণ");
		aStory.setFileName("poricced13.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("ইবরাহীম (আ.), সারা ও অত্যাচারী বাদশাহ");
		aStory.setFileName("poricced14.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("ওমর (রাঃ)-এর একটি ভাষণ");
		aStory.setFileName("poricced15.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("মুহাম্মাদ (ছা.)-ই একমাত্র শাফা‘আতকারী ");
		aStory.setFileName("poricced16.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("খিযির ও মূসা (আ.)-এর কাহিনী");
		aStory.setFileName("poricced17.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("ওমর (রাঃ)-এর শাহাদত ও ওছমান (রাঃ)-এর খলীফা মনোনয়ন");
		aStory.setFileName("poricced18.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("অতিথি আপ্যায়নে ইলাহী মদদ");
		aStory.setFileName("poricced19.txt");
		storyList.add(aStory);
		
		aStory = new Story();
		aStory.setId(1);
		aStory.setStoryName("রাসূলুল্লাহ (ছা.)-এর মু‘জিযা");
		aStory.setFileName("poricced20.txt");
		storyList.add(aStory);
		
		

		// The adapter reads the outer storyList and typefaces directly, so it is created only
		// after both are ready.
		aStoryAdapter = new StoryAdapter(this);
		storyListview.setAdapter(aStoryAdapter);

		storyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// Both fields are set before startActivity because PoemActivity reads them in its
				// own onCreate.
				storyName = storyList.get(position).getStoryName();
				fileName = storyList.get(position).getFileName();

				Intent poemIntent = new Intent(MainActivity.this,
						PoemActivity.class);
				startActivity(poemIntent);
			}
		});
		AdUtils.showAd(this);
		AdUtils.showBannerAd(bannerAdView, this);
	}

	/**
	 * Inner (non-static) class: getCount and getView use the enclosing activity's storyList and
	 * fonts rather than a copy, so the list and the adapter must not diverge.
	 */
	public class StoryAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		Context context;

		public StoryAdapter(Context context) {
			this.context = context;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return storyList.size();
		}

		@Override
		public Story getItem(int position) {
			return storyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			try {
				// Standard recycling: a new row is inflated and its TextViews cached in a
				// ViewHolder tag only when the ListView offers no reusable view; otherwise the tag
				// is read back, which skips the findViewById calls.
				if (convertView == null) {
					// Inflated with a null parent, so the row's root layout parameters from the
					// XML are not applied against the ListView.
					convertView = mInflater.inflate(R.layout.story_item, null);
					holder = new ViewHolder();
					holder.storyNameTextView = convertView
							.findViewById(R.id.story_name);
					holder.writerNameTextView = convertView
							.findViewById(R.id.writer_name);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// Same font choice as the title: the raw title with kalpurush, or the converted
				// title with SutonnyMJ.
				if (Constants.isBanglaSupported) {
					holder.storyNameTextView.setText(storyList.get(position)
							.getStoryName());
					holder.storyNameTextView.setTypeface(fontKalpurush);
				} else {
					holder.storyNameTextView.setTypeface(fontBN);
					holder.storyNameTextView.setText(BanglaHandler
							.formatToDisplay(storyList.get(position)
									.getStoryName()));
				}
			} catch (Exception x) {
				x.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView storyNameTextView;
			TextView writerNameTextView;
		}
	}
}
