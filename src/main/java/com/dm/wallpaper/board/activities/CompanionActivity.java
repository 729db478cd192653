/*
 * Shows the URL passed in the "key_url" extra inside a UrlFragment and preloads an interstitial ad
 * that is shown when the activity finishes. onCreate reads the extra and closes at once on an
 * empty string; otherwise it starts the ad request and adds the fragment. Key presses go to that
 * fragment first and fall back to the default handling. Each step of the ad's life is reported
 * through EventTracker.
 */
package com.dm.wallpaper.board.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.dm.wallpaper.board.fragments.UrlFragment;
import com.dm.wallpaper.board.utils.EventTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rdr2.wallpaper.show.R;

public class CompanionActivity extends AppCompatActivity {


    private FrameLayout container;
    /**
     * Set by addCompanionFragment and read by onKeyDown; it stays null when onCreate returned
     * early.
     */
    private UrlFragment companionFragment;
    private FragmentManager fragmentManager;
    /**
     * Null until loadInterstitial runs, which is why finish() checks it: the early finish() for an
     * empty URL happens before any ad is created.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        container = findViewById(R.id.container_framelayout);
        String url = "";
        // Any exception while reading the extra leaves url as "", and the activity then closes
        // below.
        try {
            url = getIntent().getStringExtra("key_url");
        } catch (Exception e) {
        }
        if ("".equals(url)) {
            finish();
            return;
        }
        // The fragment manager must be assigned before addCompanionFragment, which begins its
        // transaction with it.
        fragmentManager = getSupportFragmentManager();
        loadInterstitial();
        addCompanionFragment(url);

    }


    @Override
    public void finish() {
        // The ad is shown only if it has already loaded; while it is still loading or after a
        // failed load, the activity just closes without it.
        if(interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
            EventTracker.trackEvent("companion_interstitial_show");

        }
        super.finish();
    }

    public void loadInterstitial() {
        EventTracker.trackEvent("companion_interstitial_request");
        // The ad is built on the application context rather than on this activity.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("TAG", "onAdLoaded");
                EventTracker.trackEvent("companion_interstitial_loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e("TAG", "onAdFailedToLoad:" + errorCode);
                EventTracker.trackEvent("companion_interstitial_failed");

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.e("TAG", "onAdOpened");
                EventTracker.trackEvent("companion_interstitial_opened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("TAG", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Log.e("TAG", "onAdClosed");
            }
        });

    }


    /**
     * Adds the fragment under its class name as tag and keeps a reference to it for key handling;
     * the URL goes into the bundle under "url_key".
     */
    private void addCompanionFragment(String url) {
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        fragmentTransaction.add(R.id.container_framelayout,
                companionFragment = UrlFragment.newInstance(bundle),
                UrlFragment.class.getName());
        bundle.putString("url_key", url);
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The fragment gets the first chance at every key; a true result consumes it, and false (or no
     * fragment) falls through to the default handling, such as back closing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (companionFragment != null) {
            if (companionFragment.handleKeyDown(keyCode, event)) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
