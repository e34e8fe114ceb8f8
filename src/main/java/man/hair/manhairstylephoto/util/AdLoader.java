package man.hair.manhairstylephoto.util;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;

/**
 * Loads a Facebook interstitial for the screen it was made with and shows it once it has loaded.
 */
public class AdLoader {
    private static Context context;

    public AdLoader(Context context) {
        AdLoader.context = context;
    }

    /**
     * Requests an interstitial with the context kept by the constructor, which is then let go; it is
     * shown as soon as it loads, and an error leaves the screen as it is.
     */
    public static void load() {
        final InterstitialAd interstitialAd = new InterstitialAd(context, AppConstants.fbInterstitialPlacementId);
        context = null;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void b(Ad ad) {
            }

            @Override
            public void c(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
