package man.hair.manhairstylephoto.util;

import android.graphics.Bitmap;

/**
 * Values shared between screens: the last saved image and the ad ids.
 */
public class AppConstants {

    /** The image the editor saved last; the save screen previews it. */
    public static Bitmap finalBitmap;

    public static String fbBannerPlacementId = "fb-banner-placement";
    public static String fbNativeBannerPlacementId = "fb-native-banner-placement";
    public static String fbNativePlacementId = "fb-native-placement";
    public static String fbInterstitialPlacementId = "fb-interstitial-placement";
    public static String fbTestDeviceId = "fb-test-device";
    public static String admobBannerUnitId = "admob-banner-unit";
    public static String admobTestDeviceId = "admob-test-device";
}
