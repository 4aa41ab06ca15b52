/*
 * Builds an about screen with a custom title bar. onCreate fills text views from string resources
 * and appends the installed version name, which it reads through the package manager. It styles a
 * hidden link text and attaches click listeners to the toolbar icons, the privacy policy text and
 * the rating bar. getVersionName is its only helper and yields an empty string when the lookup
 * fails, so the version line then ends with just the label and a space. The search key is
 * swallowed.
 */
package com.app.studio.voicerecordpro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class AboutActivity extends Activity {

	private TextView projectNameView, versionView;
	RatingBar ratingBar;
	String packageName = "";

	Context activityContext;

	private static String getVersionName(Context context) {
		// This empty default is the result when getPackageInfo throws, for example when the
		// package name is not found.
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("log", e.getMessage());
		}
		return versionName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, because the framework rejects
		// the request once content has been set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.about);

		// The title bar layout can only be supplied once content has been set, so this call
		// follows setContentView.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.bar_activity);
		activityContext = this;

		packageName = getApplicationContext().getPackageName();

		ImageView giftButton = (ImageView) findViewById(R.id.img_bar_gift);
		// INVISIBLE keeps the icon's space in the bar. The listener is attached anyway and only
		// matters if the visibility is changed.
		giftButton.setVisibility(View.INVISIBLE);
		giftButton.setOnClickListener(new AboutGooglePlayClickListener(this));

		// ToolBar Setting
		ImageView settingsIcon = (ImageView) findViewById(R.id.img_bar_settings);
		settingsIcon.setOnClickListener(new AboutBackListener(this));

		ImageView faq = (ImageView) findViewById(R.id.img_ask);
		faq.setOnClickListener(new FaqLinkListener(this));

		// A failure to find or fill the privacy policy view is only logged, so the rest of the
		// screen still gets built.
		try {
			TextView mHelp = (TextView) findViewById(R.id.btn_privacy_policy);
			mHelp.setText(getString(R.string.privacy_policy_text));
			mHelp.setOnClickListener(new SiteLinkListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

		projectNameView = (TextView) findViewById(R.id.project_name);
		projectNameView.setText(getResources().getString(R.string.app_name));
		versionView = (TextView) findViewById(R.id.version);
		versionView.setText(getResources().getString(R.string.app_version)
				+ " " + getVersionName(this));

		TextView newApp = (TextView) findViewById(R.id.app_website);
		newApp.setVisibility(View.INVISIBLE);
		String newAppText = getString(R.string.about_new_app);
		SpannableString spanString = new SpannableString(newAppText);
		// The three spans each cover the whole text (0 to length) with flags 0, so the text shows
		// underlined, bold and italic at once.
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		spanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
				spanString.length(), 0);
		spanString.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0,
				spanString.length(), 0);
		newApp.setText(spanString);
		newApp.setOnClickListener(new AboutGooglePlayClickListener(this));

		TextView text = (TextView) findViewById(R.id.copyrights_one);
		text.setText(getResources().getString(R.string.app_name) + ", "
				+ getResources().getString(R.string.app_copyright));

		text = (TextView) findViewById(R.id.copyrights_two);
		text.setText(getResources().getString(R.string.app_copyright_year));

		 ratingBar = (RatingBar) findViewById(R.id.rating_5_stars);

	     
		ratingBar
				.setOnRatingBarChangeListener(new RatingBarChangeListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the search key so no default search action starts, and every
		// other key goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
