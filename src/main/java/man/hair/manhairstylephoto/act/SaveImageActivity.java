/*
 * Shows the saved edit, sends its file to other apps and fills two ad slots. onCreate wires the
 * views, keeps the launching intent's extras in extr, puts AppConstants.finalBitmap on backImage
 * and starts both ad requests. Each share button in onClick reads the "FinalURI" extra as a file
 * path, wraps it in a file Uri and sends it with ACTION_SEND. The intent is either pinned to one
 * package or sent through shareImage's open chooser. The native slot and the banner slot can each
 * end with an AdMob banner reached through error callbacks.
 */
package man.hair.manhairstylephoto.act;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.ads.f;
import com.facebook.j;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.List;

import man.hair.manhairstylephoto.R;
import man.hair.manhairstylephoto.util.AdLoader;
import man.hair.manhairstylephoto.util.AppConstants;

/**
 * Final screen after an image is saved. It previews AppConstants.finalBitmap on backImage and
 * offers the share targets. It also fills two ad slots: template_Container for the native ad and
 * adViewContainer for the banner chain. The activity itself is the listener for nativeAd.
 */
public class SaveImageActivity extends AppCompatActivity implements View.OnClickListener, NativeAdListener {
    /**
     * Static so that the static SingleIn can load its animation; it holds the application context
     * set in onCreate, so SingleIn works only after an instance's onCreate has run.
     */
    private static Context context;
    /**
     * Holds the animation most recently started by SingleIn; the end callback reads this field,
     * not its own argument.
     */
    private static Animation anim;
    ImageView backImage, imgMoreApp, imgSnapchat, imgInsta, imgfacebook, imgWhatsup;
    /**
     * Extras of the launching intent. Every share path reads the "FinalURI" entry as a file path,
     * and if the extras or that entry are absent, the exception is caught by the surrounding share
     * code and only printed or ignored.
     */
    Bundle extr;

    LinearLayout template_Container, LL_PreviewImage;
    /**
     * Native ad for template_Container whose listener is this activity; a(Ad) renders this field,
     * not its argument, so it must stay assigned from onCreate on.
     */
    NativeAd nativeAd;

    /**
     * Plays holder_bottom_fast on v and sets v to VISIBLE only in the end callback, so a hidden
     * view appears once the animation has finished.
     */
    public static void SingleIn(final View v) {
        anim = AnimationUtils.loadAnimation(context, R.anim.holder_bottom_fast);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
            }

            public void onAnimationRepeat(Animation a) {
            }

            public void onAnimationEnd(Animation a) {
                anim.setAnimationListener(null);
                v.clearAnimation();
                v.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Fills adViewContainer. Each later ad in the chain is created and requested only inside the
     * previous one's onError, so the chain never has two requests outstanding. All three place
     * their view into the same addview container.
     */
    private void loadAds() {
        final RelativeLayout addview = findViewById(R.id.adViewContainer);
        // The banner is added to the container only inside the listener body below, so the slot
        // stays empty until then.
        final AdView adview = new AdView(SaveImageActivity.this, AppConstants.fbBannerPlacementId, AdSize.c);
        adview.setAdListener(new AdListener() {

            @Override
            public void a(Ad arg0) {

                // Adds without clearing, as does the native-banner step; only the AdMob step calls
                // removeAllViews first.
                addview.addView(adview);

            }

            @Override
            public void onError(Ad arg0, AdError arg1) {
                // Banner failed: fall back to a native banner, then to an AdMob banner
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(SaveImageActivity.this, AppConstants.fbNativeBannerPlacementId);
                nativeBannerAd.setAdListener(new NativeAdListener() {

                    @Override
                    public void a(Ad ad) {
                        try {
                            // A render failure is swallowed by the empty catch. The container is
                            // left unchanged, and the AdMob step is not started from here because
                            // it runs only from onError.
                            View adView = NativeBannerAdView.render(SaveImageActivity.this, nativeBannerAd,
                                    NativeBannerAdView.Type.HEIGHT_50);
                            Log.e("Native Ad", "Loaded");
                            addview.addView(adView);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        try {
                            // Uses admobBannerUnitId, the same unit as the native-slot fallback in
                            // onError below, but a different size constant.
                            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(SaveImageActivity.this);
                            adView.setAdSize(com.google.android.gms.ads.AdSize.g);
                            adView.setAdUnitId(AppConstants.admobBannerUnitId);
                            final AdRequest.Builder builder = new AdRequest.Builder();
                            final AdRequest adRequest = builder.b(AppConstants.admobTestDeviceId).build();

                            adView.loadAd(adRequest);
                            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void a() {
                                    super.a();
                                    try {
                                        // Clearing first leaves the AdMob view as the container's
                                        // only child, whatever an earlier step put there.
                                        addview.removeAllViews();
                                        addview.addView(adView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void b(Ad ad) {

                    }

                    @Override
                    public void c(Ad ad) {

                    }

                    @Override
                    public void d(Ad ad) {

                    }
                });
                nativeBannerAd.i();
            }

            @Override
            public void b(Ad arg0) {

            }

            @Override
            public void c(Ad arg0) {

            }

        });
        adview.a();


    }


    private void shareImage() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            share.putExtra(Intent.EXTRA_TEXT,
                    "Download App From here : https://play.google.com/store/apps/details?id="
                            + getPackageName());
            // Any failure from here to startActivity is caught below and only printed, so a
            // missing extra just means nothing opens.
            String FilePath = extr.get("FinalURI").toString();
            File file = new File(FilePath);
            Uri uri = Uri.fromFile(file);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share Image!"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(Ad ad) {
        // Only a matching placement is rendered into template_Container. The shown view is built
        // from nativeAd, not from the ad argument.
        if (ad.getPlacementId().equals(AppConstants.fbNativePlacementId)) {

            // HEIGHT_300 gives the larger template slot, in contrast to the HEIGHT_50 native
            // banner used in adViewContainer.
            View adView = NativeAdView.render(this,
                    nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad", "Loaded");
            template_Container.addView(adView);

        }
    }

    /**
     * Error path for nativeAd. An AdMob banner is put into template_Container in place of the
     * native view. It is built like the banner slot's last fallback, but with a different size
     * constant.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(SaveImageActivity.this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.e);
            adView.setAdUnitId(AppConstants.admobBannerUnitId);
            final AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest adRequest = builder.b(AppConstants.admobTestDeviceId).build();

            adView.loadAd(adRequest);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void a() {
                    super.a();
                    try {
                        // removeAllViews first, so the AdMob view replaces anything already in the
                        // slot instead of stacking with it.
                        template_Container.removeAllViews();
                        template_Container.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(Ad ad) {

    }

    @Override
    public void c(Ad ad) {

    }

    @Override
    public void d(Ad ad) {

    }

    /**
     * Back always leads to MainActivity with a right-in/left-out slide, not to whichever screen
     * opened this one; this activity is finished before the new one starts.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent intent = new Intent(SaveImageActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            // Tapping the preview image finishes this screen and opens MyCreationActivity.
            case R.id.BackImage:

                finish();
                Intent i = new Intent(SaveImageActivity.this,
                        MyCreationActivity.class);
                startActivity(i);
                break;
            // The home image finishes this screen and starts MainActivity, without the slide
            // transition used on Back.
            case R.id.imgButtonImage:
                finish();
                Intent home = new Intent(SaveImageActivity.this,
                        MainActivity.class);
                startActivity(home);
                break;
            // Pinned share. setPackage limits the intent to one app. If starting it throws
            // ActivityNotFoundException, a toast is shown and then shareImage() opens the unpinned
            // chooser.
            case R.id.imgInsta:
                try {
                    Intent instaIntent = new Intent(Intent.ACTION_SEND);
                    instaIntent.setType("*/*");

                    instaIntent.setPackage("com.instagram.android");
                    instaIntent.putExtra(Intent.EXTRA_TEXT,
                            "Download App From here : https://play.google.com/store/apps/details?id="
                                    + getPackageName());

                    String FilePath = extr.get("FinalURI").toString();
                    File file = new File(FilePath);
                    Uri uri = Uri.fromFile(file);
                    instaIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    try {
                        startActivity(Intent.createChooser(instaIntent, "Share Image!"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(SaveImageActivity.this, "Instagram have not been installed.",
                                Toast.LENGTH_LONG).show();
                        shareImage();
                    }
                } catch (Exception e) {

                }

                break;
            case R.id.imgMoreApp:
                shareImage();
                break;
            // Same flow as the imgInsta case, with a different target package and toast text.
            case R.id.imgSnapchat:
                try {
                    Intent snapchatIntent = new Intent(Intent.ACTION_SEND);
                    snapchatIntent.setType("*/*");
                    snapchatIntent.setPackage("com.snapchat.android");
                    snapchatIntent.putExtra(Intent.EXTRA_TEXT,
                            "Download App From here : https://play.google.com/store/apps/details?id="
                                    + getPackageName());

                    String FilePath = extr.get("FinalURI").toString();

                    File file = new File(FilePath);
                    Uri uri = Uri.fromFile(file);
                    snapchatIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    try {
                        startActivity(Intent.createChooser(snapchatIntent, "Share Image!"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(SaveImageActivity.this, "Snapchat have not been installed.",
                                Toast.LENGTH_LONG).show();
                        shareImage();
                    }
                } catch (Exception e) {
                }
                break;
            // Same pinned flow, but on ActivityNotFoundException only the toast is shown;
            // shareImage() is not called here.
            case R.id.imgWhatsup:
                try {
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("*/*");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT,
                            "Download App From here : https://play.google.com/store/apps/details?id="
                                    + getPackageName());

                    String FilePath = extr.get("FinalURI").toString();

                    File file = new File(FilePath);
                    Uri uri = Uri.fromFile(file);
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    try {
                        startActivity(Intent.createChooser(whatsappIntent, "Share Image!"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(SaveImageActivity.this, "Whatsapp have not been installed.",
                                Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                }
                break;
            // The target is found by querying which activities resolve the intent. The first one
            // is pinned whose package name, lowercased, starts with the given prefix. The intent
            // is then started directly, not through a chooser.
            case R.id.imgfacebook:
                try {
                    Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                    facebookIntent.setType("*/*");
                    String FilePath = extr.get("FinalURI").toString();
                    File file = new File(FilePath);
                    Uri uri = Uri.fromFile(file);
                    facebookIntent.putExtra(Intent.EXTRA_TEXT,
                            "Download App From here : https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    PackageManager pm = getPackageManager();

                    // Target the Facebook app directly if it can handle the share
                    List<ResolveInfo> appsList = pm.queryIntentActivities(facebookIntent, 0);
                    boolean found = false;
                    for (ResolveInfo info : appsList) {
                        if (info.activityInfo.packageName.toLowerCase()
                                .startsWith("com.facebook.katana")) {
                            facebookIntent.setPackage(info.activityInfo.packageName);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        shareImage();
                    }
                    startActivity(facebookIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            default:
                break;
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * setContentView comes first because every findViewById below depends on it. Five share
     * buttons plus the home and back images all route their clicks to onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_image);
        j.a(this);
        com.facebook.appevents.g.a(this);
        f.a(AppConstants.fbTestDeviceId);
        AdLoader fbAdLoader = new AdLoader(this);
        AdLoader.load();
        template_Container = findViewById(R.id.template_Container);
        imgWhatsup = findViewById(R.id.imgWhatsup);
        imgfacebook = findViewById(R.id.imgfacebook);
        imgInsta = findViewById(R.id.imgInsta);
        imgSnapchat = findViewById(R.id.imgSnapchat);
        imgMoreApp = findViewById(R.id.imgMoreApp);
        LL_PreviewImage = findViewById(R.id.LL_PreviewImage);
        imgWhatsup.setOnClickListener(this);
        imgfacebook.setOnClickListener(this);
        imgInsta.setOnClickListener(this);
        imgSnapchat.setOnClickListener(this);
        imgMoreApp.setOnClickListener(this);
        ImageView myhomeimage = findViewById(R.id.imgButtonImage);
        myhomeimage.setVisibility(View.VISIBLE);
        myhomeimage.setOnClickListener(this);
        extr = getIntent().getExtras();

        backImage = findViewById(R.id.BackImage);
        backImage.setOnClickListener(this);
        context = getApplicationContext();
        // The steps in this try run in order, so an exception while setting the bitmap also skips
        // both ad requests; it is only printed.
        try {

            // The preview comes from the static AppConstants.finalBitmap, not from the file named
            // in the FinalURI extra, so the shown image and the shared file come from different
            // sources.
            backImage.setImageBitmap(AppConstants.finalBitmap);

            // The listener is attached before nativeAd.i() is called, so results reach this
            // activity's callbacks.
            nativeAd = new NativeAd(this, AppConstants.fbNativePlacementId);
            nativeAd.setAdListener(this);
            nativeAd.i();
            loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
