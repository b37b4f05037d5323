/*
 * Shows the data-protection consent screen in full screen. It picks an action bar title by region
 * and fills the explanatory paragraphs with the app name. It turns the privacy-policy words in the
 * third paragraph into a clickable span and wires the yes and no buttons to the consent listeners.
 * Whether the US rules apply is worked out once and kept in the static ConsentRegions.usCountry
 * under a lock on ConsentRegions.class, so later screens reuse the answer. The back key works only
 * when the launching intent says the screen was opened from settings.
 */
package com.obletix.dataprotection;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.init.FirebaseAnalyticsHelper;

import app.consent.AcceptConsentListener;
import app.consent.ConsentRegions;
import app.consent.DeclineConsentListener;
import app.consent.PrivacyPolicyLinkSpan;

import com.obletix.backremove.R;

public class ConsentDataActivity extends AppCompatActivity {
	
	public ActionBar actionBar;
	public ConsentDataActivity context;
	public boolean restart;
	/**
	 * Starts false so the back key is ignored until onCreate reads EXTRA_FROM_SETTINGS from the
	 * intent.
	 */
	public boolean allowBack = false;

	// turn off backkey when the user is forced to read the privacy policy
	@Override
	public final void onBackPressed() {
		if(allowBack){
			super.onBackPressed();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		FirebaseAnalyticsHelper.getAnalyticsIfConsented(this);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_consent_data);
		
		actionBar = getSupportActionBar();
		if(actionBar!=null){
			actionBar.setDisplayHomeAsUpEnabled(false);

			// cached check from the network, SIM or locale country whether CCPA applies
			boolean usContext;
			// The lock lets only one thread probe the sources and fill the cache, and other
			// threads then read the finished value.
			synchronized (ConsentRegions.class) {
				try {
					TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					if (ConsentRegions.usCountry == null) {
						// Preset to FALSE before any probing, so if every source fails or throws
						// the cache still holds false and the probe is not repeated.
						ConsentRegions.usCountry = Boolean.FALSE;
						boolean countryChecked = false;
						try {
							// Each source has its own try block, so a failure here still lets the
							// next source run; a null telephony manager throws on this call and is
							// caught.
							String networkCountry = telephonyManager.getNetworkCountryIso();
							// Codes shorter than two characters count as unavailable and leave
							// countryChecked false.
							if (networkCountry != null && networkCountry.length() >= 2) {
								countryChecked = true;
								ConsentRegions.usCountry = ConsentRegions.isUsCountry(networkCountry);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The SIM is consulted only when the network did not already say US, so a
						// SIM code can turn a non-US network answer into true but never the
						// reverse.
						if (!ConsentRegions.usCountry) {
							try {
								String simCountry = telephonyManager.getSimCountryIso();
								if (simCountry != null && simCountry.length() >= 2) {
									countryChecked = true;
									ConsentRegions.usCountry = ConsentRegions.isUsCountry(simCountry);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// the locale is only used when no telephony country was available
						if (!ConsentRegions.usCountry && !countryChecked) {
							try {
								String localeCountry = context.getResources().getConfiguration().locale.getCountry();
								if (localeCountry != null && localeCountry.length() >= 2) {
									ConsentRegions.usCountry = ConsentRegions.isUsCountry(localeCountry);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					usContext = ConsentRegions.usCountry;
				} catch (Exception e) {
					// A failure outside the per-source blocks falls back to false for this screen
					// only and leaves the cached value as it was.
					e.printStackTrace();
					usContext = false;
				}
			}

			// Title priority is US, then Brazil, then EU, then the plain privacy policy; no title
			// is set when there is no action bar.
			if(usContext){
				String title = getString(R.string.privacyPolicy) + " / " + getString(R.string.ccpaTitle);
				actionBar.setTitle(title);
			} else if(ConsentRegions.isBrazilLocale(context)){
				actionBar.setTitle(R.string.lgpdTitle);
			} else if(ConsentRegions.isEuLocale(context)){
				actionBar.setTitle(R.string.gdprTitle);
			} else {
				actionBar.setTitle(R.string.privacyPolicy);
			}
		}

		restart = getIntent().getBooleanExtra("EXTRA_RESTART",
				false);

		allowBack = getIntent().getBooleanExtra("EXTRA_FROM_SETTINGS",
				false);

		String appName = getString(R.string.app_name);
		
		TextView gdprParag1 = (TextView) findViewById(R.id.gdprParag1);
		gdprParag1.setText(appName + " " + getString(R.string.gdprParag1));

		TextView gdprParag2 = (TextView) findViewById(R.id.gdprParag2);
		String gdprPara2 = appName + " " 
				+ getString(R.string.gdprParag2part1o2Free) + " " + appName + " " + getString(R.string.gdprParag2part2o2);
		gdprParag2.setText(gdprPara2);

		TextView gdprParag3 = (TextView) findViewById(R.id.gdprParag3);
		String appParag3text1 = getString(R.string.gdprParag3part1o2);
		String appPrivacyPolicy = getString(R.string.privacyPolicy);
		String gdprPara3endText = getString(R.string.gdprParag3part2o2);
		// The span covers exactly the policy name: with a first part of 10 characters,
		// parag3part1o2 is 11 long, so the link runs from 11 to 11 plus the policy name's length
		// and leaves both separating spaces unlinked.
		String parag3part1o2 = appParag3text1 + " ";
		String link = " " + gdprPara3endText;
		String gdprPara3 = parag3part1o2 + appPrivacyPolicy + link;
		SpannableString spannableGdprPara3 = new SpannableString(gdprPara3);
		PrivacyPolicyLinkSpan link01 = new PrivacyPolicyLinkSpan(this);
		spannableGdprPara3.setSpan(link01, parag3part1o2.length(), parag3part1o2.length()+ appPrivacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		gdprParag3.setText(spannableGdprPara3);
		// Without LinkMovementMethod the TextView would not pass touches to the span, and the
		// policy link could not be clicked.
		gdprParag3.setMovementMethod(LinkMovementMethod.getInstance());
		gdprParag3.setHighlightColor(context.getResources().getColor(R.color.brr_green));

		// The listeners receive this activity so they can act on the user's choice.
		findViewById(R.id.buttonYes).setOnClickListener(new AcceptConsentListener(this));
		findViewById(R.id.buttonNo).setOnClickListener(new DeclineConsentListener(this));

		TextView gdprParag4 = (TextView) findViewById(R.id.gdprParag4);
	}
}
