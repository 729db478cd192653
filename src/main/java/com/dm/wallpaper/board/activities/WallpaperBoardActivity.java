/*
 * Abstract host activity that runs a navigation drawer whose section items map to positions 0 to 6
 * and swaps the matching fragment into the container. A subclass supplies the license key, salt,
 * license-check switch and donation product IDs through createLaunchConfig. A drawer tap only
 * records selectedPosition, and the swap happens in onDrawerClosed by comparing it with
 * pendingPosition, the section actually shown. Position 5 (donate) opens a billing dialog instead
 * of a fragment. onCreate starts WallpaperBoardService, restores the position, loads the wallpaper
 * list and, on a first run with license checking, starts the license check; onDestroy releases
 * billing, stops the service, closes the image cache and may schedule cache cleaning.
 */
package com.dm.wallpaper.board.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.c.a.a.b.a_2;
import com.c.a.a.b.c;
import com.c.a.a.b.g;
import com.c.a.a.b.i;
import com.c.a.a.b.j;
import com.dm.wallpaper.board.activities.callbacks.ToolbarHost;
import com.dm.wallpaper.board.activities.config.ProviderSetBuilder;
import com.dm.wallpaper.board.applications.BoardConfiguration;
import com.dm.wallpaper.board.cache.ImageCache;
import com.dm.wallpaper.board.helpers.BillingCallback;
import com.dm.wallpaper.board.helpers.FontSetter;
import com.dm.wallpaper.board.helpers.StorageDirs;
import com.dm.wallpaper.board.items.PurchaseEvent;
import com.dm.wallpaper.board.fragments.AboutFragment;
import com.dm.wallpaper.board.fragments.CollectionFragment;
import com.dm.wallpaper.board.fragments.CompanionFragment;
import com.dm.wallpaper.board.fragments.CountDownFragment;
import com.dm.wallpaper.board.fragments.FavoritesFragment;
import com.dm.wallpaper.board.fragments.SettingsFragment;
import com.dm.wallpaper.board.fragments.dialogs.InAppBillingFragment;
import com.dm.wallpaper.board.preferences.AppSettings;
import com.dm.wallpaper.board.tasks.CacheCleaner;
import com.dm.wallpaper.board.tasks.DownloadTask;
import com.dm.wallpaper.board.tasks.ListLoader;
import com.dm.wallpaper.board.services.WallpaperBoardService;
import com.dm.wallpaper.board.utils.BillingManager;
import com.dm.wallpaper.board.utils.DateUtils;
import com.dm.wallpaper.board.utils.EventTracker;
import com.dm.wallpaper.board.utils.FirebaseHelper;
import com.dm.wallpaper.board.utils.ImageConfig;
import com.dm.wallpaper.board.utils.listeners.DonationListener;
import com.dm.wallpaper.board.utils.listeners.NavigationListener;
import com.dm.wallpaper.board.utils.listeners.PurchaseListener;
import com.dm.wallpaper.board.utils.views.HeaderView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.rdr2.wallpaper.show.R;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts the Fragments selected from the NavigationView.
 */
public abstract class WallpaperBoardActivity extends AppCompatActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback, ToolbarHost, PurchaseListener,
        DonationListener, NavigationListener {

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null before setContentView and bind have
     * run.
     */
    @BindView(R.id.navigation_view_drawer)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    private ActionBarDrawerToggle drawerToggle;
    private FragmentManager fragmentManager;
    /**
     * Created only on a first run with license checking enabled; onDestroy calls it only when it
     * is non-null.
     */
    private com.c.a.a.c.b billingHelper;
    /**
     * Set as a side effect of createFragment and used by showFragment as the transaction tag, so
     * createFragment must run right before showFragment for the same fragment. onBackPressed
     * compares it with "collection", and the list-load callback looks up that tag.
     */
    private String currentTag;

    /**
     * Menu index last chosen in the drawer; it also indexes the menu directly, so menu order must
     * match these position numbers.
     */
    private int selectedPosition;
    /**
     * Index of the section currently shown; it differs from selectedPosition only between a drawer
     * tap and the drawer closing.
     */
    private int pendingPosition;
    private ProviderSetBuilder launchConfig;

    /**
     * @see ProviderSetBuilder
     */
    @NonNull
    public abstract ProviderSetBuilder createLaunchConfig();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that views inflate with the
        // dark or light style.
        super.setTheme(AppSettings.get(this).isDarkTheme() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_board);
        ButterKnife.bind(this);

        startService(new Intent(this, WallpaperBoardService.class));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppSettings.get(this).setPreOreoFeatureEnabled(false);
        }

        // launchConfig must exist before the billing key is set and before the license check
        // further down.
        launchConfig = createLaunchConfig();
        BillingManager.getInstance(this).setLicenseKey(launchConfig.getLicenseKey());
        j.a(this, j.a_2.PORTRAIT_ONLY);

        new g(this, findViewById(R.id.container)).a();
        fragmentManager = getSupportFragmentManager();
        setupDrawer();
        setupHeader();
        pendingPosition = 0;
        selectedPosition = 0;
        // A saved position replaces 0. An intent "position" within 0..6 then overrides both.
        // Missing or out-of-range intent values are ignored. Donate (5) has no section, so it
        // falls back to 0.
        if (savedInstanceState != null) {
            pendingPosition = selectedPosition = savedInstanceState.getInt("position", 0);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int position = bundle.getInt("position", -1);
            if (position >= 0 && position <= 6) {
                pendingPosition = selectedPosition = position;
            }
        }
        if (selectedPosition == 5) pendingPosition = selectedPosition = 0;
        showFragment(createFragment(selectedPosition));
        if (!BoardConfiguration.getInstance().isListLoadDisabled())
            ListLoader.prepare(this).setCallback(success -> {
                if (success) {
                    Fragment fragment =
                    fragmentManager.findFragmentByTag("collection");
                    if (fragment instanceof CollectionFragment) {
                        ((CollectionFragment) fragment).refreshNormalFragment();
                    }
                }
            }).start();

        // On first run, records whether a ".backup" directory exists in the app's storage
        // directory.
        if (AppSettings.get(this).isFirstRun()) {
            File backupDirectory =
            new File(StorageDirs.getDirectory(this), ".backup");
            AppSettings.get(this).setBackupAvailable(backupDirectory.exists());
        }
        // Example: with licensing on and a first run, the check starts with key and salt and
        // reports to BillingCallback. With licensing on and no first run, an unlicensed install
        // finishes at once. With licensing off, the first-run flag is cleared right away, so the
        // backup check above runs only on the first launch.
        if (AppSettings.get(this).isFirstRun() && launchConfig.isLicenseCheckerEnabled()) {
            billingHelper = new com.c.a.a.c.b(this);
            billingHelper
                    .a(launchConfig.getLicenseKey(), launchConfig.getSalt(), new BillingCallback(this));
        } else {
            if (!launchConfig.isLicenseCheckerEnabled()) AppSettings.get(this).setFirstRun(false);
            if (launchConfig.isLicenseCheckerEnabled() && !AppSettings.get(this).isLicensed()) finish();
            EventTracker.trackEvent("launch_home_act");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Fonts are applied before the context is wrapped for Calligraphy, and the wrapper must be
        // in place before the activity inflates any view.
        FontSetter.apply(newBase);
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the toggle in line with the drawer's open or closed state after creation or
        // restore.
        drawerToggle.syncState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate, where an intent position can still override it.
        outState.putInt("position", selectedPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the last menu item's visibility, so it is recomputed here.
        updateMenuVisibility(newConfig.orientation);
        j.a(this, j.a_2.PORTRAIT_ONLY);
        FontSetter.apply(this);
    }

    @Override
    protected void onDestroy() {
        BillingManager.getInstance(this).release();
        if (billingHelper != null) billingHelper.a();
        stopService(new Intent(this, WallpaperBoardService.class));
        ImageCache.getInstance(getApplicationContext()).close();
        // Cache cleaning runs on the thread pool with the application context, which outlives this
        // activity, and only until it has been done once.
        if (!AppSettings.get(this).isCacheCleaned()) {
            CacheCleaner.prepare(getApplicationContext()).executeOn(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }
        super.onDestroy();
    }

    /**
     * Back first empties the back stack, then closes an open drawer, then returns to the
     * collection from any other section; only from the collection does the default back handling
     * run. Example: on Settings with the drawer closed, back shows CollectionFragment at position
     * 0.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            clearBackStack();
        } else if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else if (!currentTag.equals("collection")) {
            pendingPosition = 0;
            selectedPosition = 0;
            showFragment(createFragment(selectedPosition));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BillingManager gets the first chance at every result; only results it does not handle
        // reach the default handling.
        if (!BillingManager.getInstance(this).handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Handles the storage permission result and starts the download task once granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == com.c.a.a.d.a_2.a) {
            // An empty result array (an interrupted request) counts as a denial; once granted, the
            // download runs only if it has not already completed.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_LONG)
                        .show();
            else if (!AppSettings.get(this).isDownloadCompleted())
                DownloadTask.prepare(this).executeOn(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    /**
     * Toggles the DrawerLayout open and closed.
     */
    @Override
    public void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) mDrawerLayout.closeDrawers();
        else mDrawerLayout.openDrawer(GravityCompat.START);

    }

    @Override
    public void onNavigationIconClick() {
        toggleDrawer();
    }

    @Override
    public void onPurchaseRequested(PurchaseEvent event) {
        // Starts the purchase flow for the event's product through the shared BillingManager
        // processor.
        BillingManager.getInstance(this).getProcessor().purchase(this, event.getProductId());
    }

    @Override
    public void onDonationReceived(String productId) {
        // The thank-you dialog appears only when the processor reports the product as purchased;
        // otherwise nothing is shown.
        if (BillingManager.getInstance(this).getProcessor().isPurchased(productId)) {
            new MaterialDialog.Builder(this).title(R.string.navigation_view_donate)
                    .content(R.string.donation_success).positiveText(R.string.close).show();
        }
    }


    /**
     * Sets up the drawer toggle, the NavigationView styling and its item selection listener.
     */
    private void setupDrawer() {
        // Menu visibility is set from the current orientation before the listeners are attached.
        updateMenuVisibility(getResources().getConfiguration().orientation);
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, null, R.string.txt_open,
                R.string.txt_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                a_2.a(WallpaperBoardActivity.this, false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                int restore = a_2
                        .d(WallpaperBoardActivity.this, R.attr.colorPrimary);
                a_2.a(
                        WallpaperBoardActivity.this,
                        a_2.c(restore)
                );

                // Example: on Favorites (2), tapping Donate sets 5; on close the selection reverts
                // to 2, Favorites is checked again and the billing dialog opens. Tapping Settings
                // sets 3, which differs from 2, so pending becomes 3 and Settings is shown.
                // Tapping the current item changes nothing.
                if (selectedPosition == 5) {
                    selectedPosition = pendingPosition;
                    mNavigationView.getMenu().getItem(selectedPosition).setChecked(true);
                    InAppBillingFragment.showDialog(
                            fragmentManager,
                            launchConfig.getLicenseKey(),
                            launchConfig.getDonationProductIds());
                } else if (selectedPosition != pendingPosition) {
                    pendingPosition = selectedPosition;
                    showFragment(createFragment(selectedPosition));
                }
            }
        };
        // The toggle's indicator is hidden; the toggle serves only as drawer listener and for
        // syncState, and the navigation icon opens the drawer through onNavigationIconClick.
        drawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerLayout.setDrawerShadow(R.drawable.navigation_view_shadow, GravityCompat.START);
        mDrawerLayout.addDrawerListener(drawerToggle);
        ColorStateList navigationViewColors =
                ContextCompat.getColorStateList(this, AppSettings.get(this).isDarkTheme()
                                                      ? R.color.navigation_view_item_highlight_dark
                                                      : R.color.navigation_view_item_highlight);
        MenuItem donate = mNavigationView.getMenu().findItem(R.id.navigation_view_donate);
        // The donate item's visibility follows the enable_donation boolean resource.
        if (donate != null) donate.setVisible(getResources().getBoolean(R.bool.enable_donation));
        mNavigationView.setItemTextColor(navigationViewColors);
        mNavigationView.setItemIconTintList(navigationViewColors);
        Drawable selectedDrawable =
                ContextCompat.getDrawable(this, AppSettings.get(this).isDarkTheme()
                                                ? R.drawable.navigation_view_item_background_dark
                                                : R.drawable.navigation_view_item_background);
        mNavigationView.setItemBackground(selectedDrawable);
        mNavigationView.setNavigationItemSelectedListener(
                menuItem -> {
                    // Section items only record a position here; the fragment swap waits for
                    // onDrawerClosed. Share and rate return false, so their item is not checked
                    // and the drawer is not closed.
                    int id = menuItem.getItemId();
                    if (id == R.id.navigation_view_wallpapers) {
                        selectedPosition = 0;
                    } else if(id == R.id.navigation_view_companion) {
                        EventTracker.trackEvent("menu_companion");
                        selectedPosition = 1;
                    } else if (id == R.id.navigation_view_favorites) {
                        selectedPosition = 2;
                    } else if (id == R.id.navigation_view_settings) {
                        selectedPosition = 3;
                    } else if (id == R.id.navigation_view_about) {
                        selectedPosition = 4;
                    } else if (id == R.id.navigation_view_donate) {
                        selectedPosition = 5;
                    } else if (id == R.id.navigation_view_share) {
                        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                                getResources().getString(R.string.share_app_subject,
                                        getResources().getString(R.string.app_name)));
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                getResources().getString(R.string.share_app_body,
                                        getResources().getString(R.string.app_name),
                                        "https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(Intent.createChooser(sendIntent,
                                getResources().getString(R.string.email_client)));
                        EventTracker.trackEvent("menu_share");
                        return false;
                    } else if (id == R.id.navigation_view_rate) {
                        final Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        rateIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(rateIntent);
                        EventTracker.trackEvent("menu_rate");
                        return false;
                    } else if (id == R.id.navigation_view_count) {
                        EventTracker.trackEvent("menu_count");

                        // A null or empty remote value falls back to a built-in publish day.
                        String publish_day = FirebaseHelper.RemoteConfigManager.getValue("publish_day").asString();
                        if(publish_day==null || "".equals(publish_day)){
                            publish_day = "20181026";
                        }
                        selectedPosition = 6;

                        // The toast appears only when DateUtils.isExpired says the day is not
                        // expired; position 6 is selected either way.
                        if(!DateUtils.isExpired(publish_day)){
                            Toast.makeText(this, R.string.tv_game_released, Toast.LENGTH_SHORT).show();
                        }
                    }
                    menuItem.setChecked(true);
                    mDrawerLayout.closeDrawers();
                    return true;
                }
        );
        i.a(mNavigationView);
    }

    /**
     * Sets up the header image and title for the NavigationView. The header is removed
     * when the header style is 2.
     */
    private void setupHeader() {
        // Header style 2 removes the header view entirely, and none of the setup below runs.
        if (BoardConfiguration.getInstance().getHeaderStyle() == 2) {
            mNavigationView.removeHeaderView(mNavigationView.getHeaderView(0));
        } else {
            String header = getResources().getString(R.string.navigation_view_header);
            String headerTitle = getResources().getString(R.string.navigation_view_header_title);
            View navigationHeader = mNavigationView.getHeaderView(0);
            HeaderView headerImage = navigationHeader.findViewById(R.id.header_image);
            LinearLayout viewTitle =
                    navigationHeader
                            .findViewById(R.id.header_title_container);
            TextView headerTitleTextView =
                    navigationHeader
                            .findViewById(R.id.header_title);
            TextView headerVersionTextView =
                    navigationHeader
                            .findViewById(R.id.header_version);
            // Header style 1 gives the image a 16:9 ratio; other styles keep the view's own ratio.
            if (BoardConfiguration.getInstance().getHeaderStyle() == 1) headerImage.setRatio(16, 9);
            
            // An empty title hides the title container, so the version line is filled only when a
            // title exists; a failed package lookup leaves the version text unset.
            if (headerTitle.length() == 0) {
                viewTitle.setVisibility(View.GONE);
            } else {
                headerTitleTextView.setText(headerTitle);
                try {
                    PackageManager manager = this.getPackageManager();
                    PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
                    headerVersionTextView.setText("v"+info.versionName);
                } catch (Exception e) {
                }

            }
            
            // When a_2.a accepts the header string, it is used as a color; otherwise it is loaded
            // as an image.
            if (a_2.a(header)) {
                headerImage.setBackgroundColor(Color.parseColor(header));
            } else {
                if (!URLUtil.isValidUrl(header)) {
                    header = "drawable://" + c.a(this, header);
                }
                // The image is decoded for a 720 by 720 target size.
                ImageLoader.getInstance().displayImage(header, new ImageViewAware(headerImage),
                        ImageConfig.createDisplayOptions(),
                        new ImageSize(720,
                                720), null, null);
            }
        }
    }

    /**
     * Shows the last menu item, disabled, when the orientation is portrait on API 21+,
     * hides it otherwise.
     *
     * @param orientation The current Configuration orientation.
     */
    private void updateMenuVisibility(int orientation) {
        // The last item is the one at size() - 1.
        int lastItem = mNavigationView.getMenu().size() - 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                orientation == Configuration.ORIENTATION_PORTRAIT) {
            mNavigationView.getMenu().getItem(lastItem).setVisible(true);
            mNavigationView.getMenu().getItem(lastItem).setEnabled(false);
        } else {
            mNavigationView.getMenu().getItem(lastItem).setVisible(false);
        }
    }

    /**
     * Transactions the currentFragment to the Fragment associated with the NavigationView item which
     * was selected.
     */
    private void showFragment(Fragment fragment) {
        // A null fragment (position 5 or any unmapped position) leaves the screen and the checked
        // item unchanged.
        if (fragment != null) {
            // The back stack is emptied first so the new section replaces the container's root
            // content instead of sitting above stacked entries.
            clearBackStack();
            final FragmentTransaction ft =
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, fragment, currentTag);
            try {
                // commit throws once state has been saved, and the failed transaction counts as
                // committed. The fallback applies the change in a new transaction anyway, but it
                // can be lost if the activity is later restored.
                ft.commit();
            } catch (Exception e) {
                fragmentManager.beginTransaction()
                        .replace(R.id.container, fragment, currentTag)
                        .commitAllowingStateLoss();
            }
            // The checked item follows selectedPosition so the drawer matches the section just
            // shown.
            mNavigationView.getMenu().getItem(selectedPosition).setChecked(true);
        }
    }

    @Nullable
    private Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            currentTag = "collection";
            fragment = new CollectionFragment();
        } else if (position == 1) {
            currentTag = "companion";
            fragment = new CompanionFragment();
        } else if (position == 2) {
            currentTag = "favorites";
            fragment = new FavoritesFragment();
        } else if (position == 3) {
            currentTag = "settings";
            fragment = new SettingsFragment();
        } else if (position == 4) {
            currentTag = "about";
            fragment = new AboutFragment();
        } else if (position == 6) {
            currentTag = "count";
            fragment = new CountDownFragment();
        } else fragment = null;
        return fragment;
    }

    /**
     * Clears the FragmentManager BackStack.
     */
    private void clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; popBackStack is
        // asynchronous, so the pops run after this call returns.
        if (fragmentManager.getBackStackEntryCount() > 0)
            fragmentManager.popBackStack(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }
}
