/*
 * Drives the save screen under Robolectric: each test starts it with or without a saved file's
 * path, idles the main looper so posted ad loads answer, then clicks views and reads the starts it
 * queued. Share checks unwrap chooser intents and compare the pinned package, file Uri and text.
 * Ad checks compare the exact view class in each slot. One test blanks the static placement ids,
 * so restoreIds puts them back after every test.
 */
package man.hair.manhairstylephoto.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import man.hair.manhairstylephoto.R;
import man.hair.manhairstylephoto.util.AppConstants;

/** The save screen's preview, share targets, navigation and ad slots. */
@RunWith(RobolectricTestRunner.class)
public class SaveImageActivityTest {

    /**
     * Only the Uri built from this path is compared; no file is created.
     */
    private static final String PATH = "/sdcard/Pictures/saved.jpg";
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=man.hair.manhairstylephoto";
    /**
     * Read when the class loads, before any test blanks the static ids, so these hold the values
     * to restore.
     */
    private static final String FB_NATIVE = AppConstants.fbNativePlacementId;
    private static final String FB_BANNER = AppConstants.fbBannerPlacementId;
    private static final String FB_NATIVE_BANNER = AppConstants.fbNativeBannerPlacementId;

    /**
     * AppConstants fields are static and outlive a single test in the same JVM; without this, the
     * blanked ids would make later ad tests fail.
     */
    @After
    public void restoreIds() {
        AppConstants.fbNativePlacementId = FB_NATIVE;
        AppConstants.fbBannerPlacementId = FB_BANNER;
        AppConstants.fbNativeBannerPlacementId = FB_NATIVE_BANNER;
    }

    /** Starts the screen as the editor does, with the saved file's path in "FinalURI" when given. */
    private static SaveImageActivity start(String path) {
        Intent intent = new Intent();
        if (path != null) {
            intent.putExtra("FinalURI", path);
        }
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs the posted ad-load answers, so the slots and the interstitial dialog are filled
        // before any assertion.
        SaveImageActivity activity = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent click(SaveImageActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Takes the next queued start and removes it, so successive clicks each see their own
        // intent; null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Asserts that shared is the send the handlers build, pinned to pkg (null: not pinned). */
    private static void assertShare(Intent shared, String pkg) {
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(pkg, shared.getPackage());
        // Both extras are compared exactly: the stream as the file Uri of PATH, the text as the
        // fixed prefix plus the store link.
        assertEquals(Uri.fromFile(new File(PATH)), shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Download App From here : " + STORE_LINK, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Asserts that the ad slot holds exactly one view, of the given class. */
    private static void assertSlot(SaveImageActivity activity, int id, Class<? extends View> type) {
        ViewGroup slot = activity.findViewById(id);
        assertEquals(1, slot.getChildCount());
        // Exact class equality, not instanceof: View.class passes only for a plain View such as
        // NativeAdView.render returns, so a subclass in the slot fails.
        assertEquals(type, slot.getChildAt(0).getClass());
    }

    @Test
    public void previewShowsTheSavedBitmapAndHomeIsVisible() {
        AppConstants.finalBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        SaveImageActivity activity = start(PATH);

        ImageView preview = activity.findViewById(R.id.BackImage);
        // assertSame checks identity: the preview must hold the very Bitmap set in finalBitmap,
        // which is assigned before start so it is there when the screen is created.
        assertSame(AppConstants.finalBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgButtonImage).getVisibility());
    }

    @Test
    public void eachShareButtonSendsTheFileAndStoreLink() {
        SaveImageActivity activity = start(PATH);
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("*/*"), facebook);

        assertShare(chosen(click(activity, R.id.imgWhatsup)), "com.whatsapp");
        assertShare(chosen(click(activity, R.id.imgInsta)), "com.instagram.android");
        assertShare(chosen(click(activity, R.id.imgSnapchat)), "com.snapchat.android");
        assertShare(chosen(click(activity, R.id.imgMoreApp)), null);
        assertShare(click(activity, R.id.imgfacebook), "com.facebook.katana");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void facebookWithoutItsAppFallsBackToTheChooser() {
        SaveImageActivity activity = start(PATH);

        // The handler starts the chooser, then its own unpinned send; the last started comes first.
        assertShare(click(activity, R.id.imgfacebook), null);
        // Reading again yields the chooser, whose wrapped send is also unpinned.
        assertShare(chosen(shadowOf(activity).getNextStartedActivity()), null);
    }

    @Test
    public void missingFinalUriStartsNothing() {
        SaveImageActivity activity = start(null);

        for (int id : new int[] {R.id.imgWhatsup, R.id.imgInsta, R.id.imgSnapchat, R.id.imgMoreApp, R.id.imgfacebook}) {
            assertNull(click(activity, id));
        }
    }

    @Test
    public void navigationOpensCreationsAndMain() {
        SaveImageActivity activity = start(PATH);
        assertEquals(MyCreationActivity.class.getName(), click(activity, R.id.BackImage).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh activity per case, so no earlier start is still queued.
        activity = start(PATH);
        assertEquals(MainActivity.class.getName(), click(activity, R.id.imgButtonImage).getComponent().getClassName());

        activity = start(PATH);
        activity.onBackPressed();
        // Back opens MainActivity with the right_in enter animation pending; the exit animation is
        // not checked here.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void adSlotsHoldFacebookAdsAndTheInterstitialIsShown() {
        SaveImageActivity activity = start(PATH);

        assertSlot(activity, R.id.template_Container, View.class);
        assertSlot(activity, R.id.adViewContainer, com.facebook.ads.AdView.class);
        // InterstitialAd.show opens a Dialog once its posted load answers, which the idle in start
        // has already run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adSlotsFallBackToAdMobWhenFacebookFails() {
        // An empty placement id makes BaseAd answer with onError instead of a(Ad), the failure
        // path expected to put AdMob banners in both slots; the AdMob unit id stays non-empty so
        // those load.
        AppConstants.fbNativePlacementId = "";
        AppConstants.fbBannerPlacementId = "";
        AppConstants.fbNativeBannerPlacementId = "";
        SaveImageActivity activity = start(PATH);

        assertSlot(activity, R.id.template_Container, com.google.android.gms.ads.AdView.class);
        assertSlot(activity, R.id.adViewContainer, com.google.android.gms.ads.AdView.class);
    }

    @Test
    public void singleInLeavesTheViewVisible() {
        SaveImageActivity activity = start(PATH);
        View view = activity.findViewById(R.id.LL_PreviewImage);
        view.setVisibility(View.INVISIBLE);

        SaveImageActivity.SingleIn(view);
        // Advancing the looper a full second lets the animation run to its end before visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
