/*
 * Checks MainActivity's startup, consent hand-off, update notice, main menu and banner handling.
 * Static state outlives a single test, so it is reset before each test and the remote
 * notifyUpdateCode default is cleared after. This covers AppConfig.configLoaded, the
 * AppodealHelper flags and the Appodeal counters. start() builds a fresh activity through a
 * controller kept in a field, so a test can later drive pause and resume. Several tests start more
 * than one MainActivity in turn, and prefs written by earlier starts carry into later ones.
 */
package com.obletix.backremove.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import ads.AppodealHelper;
import app.billing.RemoveAdsHelper;
import app.common.PermissionHelper;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.appodeal.ads.regulator.CCPAUserConsent;
import com.appodeal.ads.regulator.GDPRUserConsent;
import com.obletix.backremove.R;
import com.obletix.dataprotection.ConsentDataActivity;
import config.AppConfig;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import testutil.Robo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private SharedPreferences prefs;
    private ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Stored consent lets start() reach the main controls; the consent test overwrites it with
        // 0.
        prefs.edit().putInt("dataconsent", 1).commit();
        AppConfig.configLoaded = false;
        AppodealHelper.sdkInitialized = false;
        AppodealHelper.bannerReady = false;
        Appodeal.initializedTypes = 0;
        Appodeal.ccpaConsent = null;
        remoteCode("");
    }

    @After
    public void clearRemote() {
        // Cleared after each test too, so a code of 5 set by one test cannot reach tests in other
        // classes.
        remoteCode("");
    }

    private static void remoteCode(String code) {
        // Tests set this to 5 to announce a code. The app records what it announced in
        // updNotifVersion, and a code equal to the stored one is not announced again.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.<String, Object>singletonMap("notifyUpdateCode", code));
    }

    private MainActivity start() {
        // Kept in the field so tests can call pause and resume on the same activity later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(Robo.until(() -> main.initialized, 5000));
        return main;
    }

    private static boolean bannerShown() {
        // shownTypes is a bit mask; the banner counts as shown only while its BANNER_VIEW bit is
        // set.
        return (Appodeal.shownTypes & Appodeal.BANNER_VIEW) != 0;
    }

    private View bar(MainActivity main) {
        return main.findViewById(R.id.barAlert);
    }

    /** Loader path: controls show, initialized is set, the ad-free re-check releases its lock. */
    @Test
    public void mainScreenShowsItsControlsAfterLoadingTheConfig() {
        // A stored iapRemoveAds value makes startup run the ad-free re-check; busy being false
        // afterwards shows that check released its lock.
        prefs.edit().putLong("iapRemoveAds", 1L).commit();
        MainActivity main = start();
        assertTrue(AppConfig.configLoaded);
        for (int id : new int[] {R.id.imageTitle, R.id.imageMenu, R.id.linearCreateNews, R.id.linearRemoveAds}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertTrue(main.findViewById(R.id.reklamaLayout) instanceof LinearLayout);
        assertFalse(main.busy);
        // Nothing else was started, so the consent screen was not opened while consent is stored.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void missingConsentOpensConsentScreenThenRestartsOnce() {
        // With consent 0 the app opens the consent screen with EXTRA_RESTART false. Its default is
        // true, so a missing extra fails.
        prefs.edit().putInt("dataconsent", 0).commit();
        MainActivity main = start();
        Intent consent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsentDataActivity.class.getName(), consent.getComponent().getClassName());
        assertFalse(consent.getBooleanExtra("EXTRA_RESTART", true));
        prefs.edit().putInt("dataconsent", 1).commit();
        // Once consent is stored, the next resume finishes this activity and starts a new
        // MainActivity. The following null shows it restarts only once.
        controller.pause().resume();
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** API 33+, no permission: bar after 1 s; Yes asks for POST_NOTIFICATIONS, No stores that it was shown. */
    @Test
    public void notificationBarAsksForPermissionOrIsDismissedForGood() {
        MainActivity main = start();
        // The bar starts hidden and appears after about a second; waiting 1200 ms leaves a margin
        // over that delay.
        assertEquals(View.GONE, bar(main).getVisibility());
        Robo.settle(1200);
        assertEquals(View.VISIBLE, bar(main).getVisibility());
        assertEquals(main.getString(R.string.enableUpdateNotification),
                ((TextView) main.findViewById(R.id.textMsg)).getText().toString());
        // textCat is the bar's Yes action: it hides the bar and asks for POST_NOTIFICATIONS.
        main.findViewById(R.id.textCat).performClick();
        assertEquals(View.GONE, bar(main).getVisibility());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Cleared so the bar shows again for the second activity.
        prefs.edit().putBoolean("updateNotificationBarShown", false).commit();
        MainActivity second = start();
        Robo.settle(1200);
        // textDismiss is No: no permission request, and the shown flag is stored, so the third
        // start keeps the bar hidden.
        second.findViewById(R.id.textDismiss).performClick();
        assertNull(shadowOf(second).getLastRequestedPermission());
        assertTrue(prefs.getBoolean("updateNotificationBarShown", false));
        MainActivity third = start();
        Robo.settle(1200);
        assertEquals(View.GONE, bar(third).getVisibility());
    }

    /** Newer remote code, notifications on: the update notification, whose tap opens the store page. */
    @Test
    public void newerRemoteCodePostsUpdateNotification() {
        // With the permission granted and a newer code, the notice goes out as a notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        remoteCode("5");
        MainActivity main = start();
        NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
        // Reads the first posted notification and the intent behind its tap.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertTrue(tap.getData().toString().startsWith("market://details?id="));
        // The announced code is stored so the same code is not announced on a later start.
        assertEquals(5L, prefs.getLong("updNotifVersion", 0));
        Robo.settle(1200);
        // When the notification was posted, the bar stays hidden even after its delay.
        assertEquals(View.GONE, bar(main).getVisibility());
    }

    /** Notifications off: the update banner instead; its tap opens the store page. */
    @Test
    public void newerRemoteCodeShowsUpdateBannerWhenNotificationsAreOff() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Notifications turned off make the app show the notice in the bar instead, with the same
        // store link on tap.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        remoteCode("5");
        MainActivity main = start();
        Robo.settle(1200);
        assertEquals(View.VISIBLE, bar(main).getVisibility());
        main.findViewById(R.id.textCat).performClick();
        assertEquals("market://details?id=com.obletix.backremove",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(5L, prefs.getLong("updNotifVersion", 0));
    }

    /** No notice: the stand-in's defaults, a code already announced, or the setting off. */
    @Test
    public void noUpdateNoticeWithoutANewerCodeOrWithTheSettingOff() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Three starts, each expected to announce nothing: first with the default code, then with
        // code 5 already stored, then with the stored code 0 but inAppUpdNotif off. Notifications
        // are also disabled for the third start.
        start();
        remoteCode("5");
        prefs.edit().putLong("updNotifVersion", 5L).commit();
        start();
        prefs.edit().putLong("updNotifVersion", 0L).putBoolean("inAppUpdNotif", false).commit();
        shadowOf(nm).setNotificationsEnabled(false);
        MainActivity last = start();
        Robo.settle(1200);
        // No notification, a hidden bar and updNotifVersion still 0 together show that none of the
        // three starts announced anything.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertEquals(View.GONE, bar(last).getVisibility());
        assertEquals(0L, prefs.getLong("updNotifVersion", 0));
    }

    private void menu(MainActivity main, int itemId) {
        // Opens the popup and calls its click listener directly with the item, as a tap on that
        // entry would.
        main.findViewById(R.id.imageMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    private String next(MainActivity main) {
        // Takes the most recent start off the queue. A chooser is reported as action, data and
        // text of the intent it wraps. Other intents give the component's short class name, or the
        // data string when there is no component.
        Intent i = shadowOf(main).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
            i = i.getParcelableExtra(Intent.EXTRA_INTENT);
            return i.getAction() + " " + i.getDataString() + " " + i.getStringExtra(Intent.EXTRA_TEXT);
        }
        return i.getComponent() != null ? i.getComponent().getShortClassName() : i.getDataString();
    }

    @Test
    public void mainMenuItemsDoTheirJobs() {
        MainActivity main = start();
        menu(main, R.id.action_settings);
        // Settings opens its own activity; About shows a dialog titled with the app name and
        // version.
        assertEquals(".ui.SettingsActivity", next(main));
        menu(main, R.id.action_about);
        assertEquals(main.getString(R.string.app_name) + " v1.0",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        menu(main, R.id.action_share_app);
        // Share sends ACTION_SEND with no data and text that ends with the app's store link.
        assertTrue(next(main).matches("android.intent.action.SEND null .* https://play.google.com/store/apps/details\\?id=com.obletix.backremove"));
        menu(main, R.id.action_email);
        // Email uses SENDTO with a bare mailto: and no text.
        assertEquals("android.intent.action.SENDTO mailto: null", next(main));
        menu(main, R.id.action_rate);
        assertEquals("market://details?id=com.obletix.backremove", next(main));

        menu(main, R.id.action_follow);
        AlertDialog social = ShadowAlertDialog.getLatestAlertDialog();
        String[] links = {"https://www.facebook.com/ExampleAppPage", "twitter://user?screen_name=ExampleApp",
                "https://www.instagram.com/ExampleApp", "https://www.example.com/newsletter"};
        int[] buttons = {R.id.imageButtonFB, R.id.imageButtonTwitter, R.id.imageButtonInstagram, R.id.imageButtonNewsletter};
        // Each social button must open its link and close the dialog.
        for (int i = 0; i < 4; i++) {
            social.findViewById(buttons[i]).performClick();
            assertEquals(links[i], next(main));
            assertFalse(social.isShowing());
        }

        menu(main, R.id.menu_more_apps);
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        // The more-apps dialog opens a store page for the tapped app; its close button dismisses
        // it.
        more.findViewById(R.id.imageZms).performClick();
        assertTrue(next(main).startsWith("market://details?id="));
        more.findViewById(R.id.linearButtonClose).performClick();
        assertFalse(more.isShowing());
    }

    /** Consent and ads on: SDK started once with consent mapped; resume adds the banner, pause hides it. */
    @Test
    public void bannerIsReservedShownOnResumeAndHiddenOnPause() {
        // Marks the config as loaded before start, and consent 1 is stored, so startup goes
        // straight to the ad setup.
        AppConfig.configLoaded = true;
        MainActivity main = start();
        LinearLayout banner = main.findViewById(R.id.reklamaLayout);
        assertTrue(banner.getChildAt(0) instanceof BannerView);
        assertTrue(bannerShown());
        // Stored consent 1 is passed to the SDK as CCPA OptIn and GDPR Personalized.
        assertEquals(CCPAUserConsent.OptIn, Appodeal.ccpaConsent);
        assertEquals(GDPRUserConsent.Personalized, Appodeal.gdprConsent);
        assertTrue(AppodealHelper.sdkInitialized);
        // Zeroed here so the check after resume shows the SDK is not initialised a second time.
        Appodeal.initializedTypes = 0;
        controller.pause();
        assertFalse(bannerShown());
        controller.resume();
        assertTrue(bannerShown());
        assertEquals(0, Appodeal.initializedTypes);
        // While ads are on, the divider stays visible after the resume.
        assertEquals(View.VISIBLE, main.findViewById(R.id.reklamaDivider).getVisibility());
    }

    /** Ads off (the test stores a purchase; the purchase screen's unlock flag): area collapses, divider gone. */
    @Test
    public void bannerCollapsesWhenAdsAreOff() {
        // Installs a store package and sets a fixed device ID before savePurchase runs below.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppConfig.configLoaded = true;
        MainActivity main = start();
        LinearLayout banner = main.findViewById(R.id.reklamaLayout);
        // One child: the banner view reserved at startup.
        assertEquals(1, banner.getChildCount());
        RemoveAdsHelper.savePurchase(main, "remove_ads", false);
        PermissionHelper.proUnlocked = true;
        // After the purchase is saved and the unlock flag set, the next resume removes the banner,
        // drops its minimum height and hides the divider and the Remove Ads control.
        controller.pause().resume();
        Robo.settle(100);
        assertEquals(0, banner.getChildCount());
        assertEquals(0, banner.getMinimumHeight());
        assertEquals(View.GONE, main.findViewById(R.id.reklamaDivider).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearRemoveAds).getVisibility());
        // A fresh start after the purchase stays collapsed and never shows the banner.
        MainActivity adFree = start();
        Robo.settle(100);
        assertEquals(0, ((LinearLayout) adFree.findViewById(R.id.reklamaLayout)).getMinimumHeight());
        assertEquals(View.GONE, adFree.findViewById(R.id.reklamaDivider).getVisibility());
        assertFalse(bannerShown());
    }
}
