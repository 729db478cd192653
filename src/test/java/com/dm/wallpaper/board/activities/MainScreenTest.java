/*
 * Robolectric tests of the main screen. Each test calls start() first: it marks the app licensed
 * and past its first run so the activity survives the licence check, builds the activity, then
 * drains the main looper. The drawer, section, title and list helpers all read views of that one
 * activity, so they work only after start(). Remote-config overrides go through remoteConfig(),
 * which keeps earlier values in changedConfig for leave() to put back; leave() runs after every
 * test and may also be called mid-test before a fresh start(). The collection tests store a sample
 * list in the Database whose images a loopback HTTP host serves.
 */
package com.dm.wallpaper.board.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.dm.wallpaper.board.fragments.AboutFragment;
import com.dm.wallpaper.board.fragments.CollectionFragment;
import com.dm.wallpaper.board.fragments.CompanionFragment;
import com.dm.wallpaper.board.fragments.CountDownFragment;
import com.dm.wallpaper.board.fragments.FavoritesFragment;
import com.dm.wallpaper.board.fragments.NormalFragment;
import com.dm.wallpaper.board.fragments.SeniorFragment;
import com.dm.wallpaper.board.fragments.SettingsFragment;
import com.dm.wallpaper.board.databases.Database;
import com.dm.wallpaper.board.items.Wallpaper;
import com.dm.wallpaper.board.preferences.AppSettings;
import com.dm.wallpaper.board.utils.AppUtils;
import com.dm.wallpaper.board.utils.BillingManager;
import com.dm.wallpaper.board.utils.FirebaseHelper;
import com.dm.wallpaper.board.utils.WallpaperDownloader;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rdr2.wallpaper.show.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dm.wallpaper.board.services.WallpaperBoardService;

import java.io.File;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Remote-config values from before the test, keyed by name, for every key a test changed. Only
     * the first value seen per key is kept, so changing a key twice still restores the value from
     * before the test.
     */
    private final Map<String, Object> changedConfig = new HashMap<>();

    /** Starts the main screen behind the licence check, as a successful check leaves it. */
    private MainActivity start(Intent intent) {
        // Without these two settings the activity runs the licence check on creation and finishes,
        // as StartTest shows, so every later helper would see a closing screen.
        AppSettings.get(app).setLicensed(true);
        AppSettings.get(app).setFirstRun(false);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist when the helpers look them up.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Section switches and other work posted to the main looper run only when it is idled, so
        // the first section is in place before this returns.
        idle();
        return activity;
    }

    @After
    public void leave() {
        // The destroyed check lets a test call leave() itself and still have the @After run follow
        // it without tearing the activity down twice.
        if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
        // Runs even when a test changed no key; the map is then empty.
        FirebaseRemoteConfig.getInstance().setDefaults(changedConfig);
    }

    private static void idle() {
        // Runs every task already queued on the paused main looper without moving its clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric draws nothing, so the drawer's slide is stepped here as drawing would. */
    private void settle() {
        // Forty steps of 20 ms move the clock 800 ms in all. Each step lets the drawer's slide
        // advance, since computeScroll is what a real draw would call.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer().computeScroll();
        }
    }

    private DrawerLayout drawer() {
        return activity.findViewById(R.id.navigation_view_drawer);
    }

    private NavigationView navigation() {
        return activity.findViewById(R.id.navigation_view);
    }

    private Fragment section() {
        // The container holds the current section, so the tests compare its fragment class.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    /** Picks a drawer item, then lets the drawer close. */
    private boolean select(int id) {
        // The drawer is opened and closed without animation, so no settle() is needed, and the
        // item's action runs with the drawer open as after a real tap.
        drawer().openDrawer(GravityCompat.START, false);
        // Runs the navigation listener for that id. The result says whether the listener reported
        // the item handled; share and rate report false in a later test.
        boolean handled = navigation().getMenu().performIdentifierAction(id, 0);
        drawer().closeDrawer(GravityCompat.START, false);
        // Lets the section transaction commit before the caller inspects it.
        idle();
        return handled;
    }

    /**
     * Walks the drawer items after the default Wallpapers section and checks that each one shows
     * the expected fragment, title and checked menu entry.
     */
    @Test
    public void eachDrawerItemOpensItsSectionWithItsTitle() {
        start(null);
        assertTrue(section() instanceof CollectionFragment);
        assertEquals("Wallpapers", title());
        int[] items = {R.id.navigation_view_companion, R.id.navigation_view_favorites,
                R.id.navigation_view_settings, R.id.navigation_view_about, R.id.navigation_view_count};
        Class<?>[] sections = {CompanionFragment.class, FavoritesFragment.class,
                SettingsFragment.class, AboutFragment.class, CountDownFragment.class};
        // With the default remote config the count item is titled More Apps. A publish day still
        // ahead gives Countdown instead, as countPageCountsDownBeforeThePublishDay checks.
        String[] titles = {"Guide", "Favorites", "Settings", "About", "More Apps"};
        // Menu indices of these items. Index 0 is Wallpapers, and index 5 is Donate, which opens a
        // dialog rather than a section, so it is skipped.
        int[] positions = {1, 2, 3, 4, 6};
        for (int i = 0; i < items.length; i++) {
            select(items[i]);
            assertEquals(sections[i], section().getClass());
            assertEquals(titles[i], title());
            assertTrue(navigation().getMenu().getItem(positions[i]).isChecked());
        }
    }

    @Test
    public void navigationIconOpensAndClosesTheDrawer() {
        start(null);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View icon = null;
        // The loop keeps the last ImageButton child of the toolbar, and the test expects that
        // child to be the drawer toggle.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) icon = toolbar.getChildAt(i);
        }
        icon.performClick();
        settle();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        icon.performClick();
        settle();
        // isDrawerVisible turns false only once the panel has slid fully off, so this also shows
        // that settle() ran the close to the end.
        assertFalse(drawer().isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void backClearsTheStackThenClosesTheDrawerThenReturnsToWallpapersThenLeaves() {
        // Having rated already stops back from offering the rating dialog, as
        // rateInTheRatingDialogOpensTheStoreAndIsRemembered shows, so each press here reaches the
        // step under test.
        AppUtils.putBoolean(app, "click_rate_us", true);
        start(null);
        select(R.id.navigation_view_about);
        // An extra back-stack entry on top of About. Back must pop it before anything else, even
        // while the drawer is open.
        activity.getSupportFragmentManager().beginTransaction()
                .add(new Fragment(), "extra").addToBackStack(null).commit();
        idle();
        drawer().openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // The first back only popped the stack and left the open drawer as it was.
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        // settle() rather than idle(), because closing through back animates the panel.
        settle();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertTrue(section() instanceof AboutFragment);
        activity.onBackPressed();
        // Back from any section other than Wallpapers returns to Wallpapers instead of leaving.
        idle();
        assertTrue(section() instanceof CollectionFragment);
        assertFalse(activity.isFinishing());
        // Only back from Wallpapers, with an empty stack and a closed drawer, finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIntentPositionOrASavedPositionChoosesTheFirstSection() {
        // The position extra picks the first section by drawer index; 4 is About.
        start(new Intent(app, MainActivity.class).putExtra("position", 4));
        assertTrue(section() instanceof AboutFragment);
        // Tears the first activity down so a second one can be built in the same test.
        leave();
        Bundle saved = new Bundle();
        saved.putInt("position", 3);
        // setup(saved) hands the bundle to onCreate as saved state, so the saved position 3 opens
        // Settings.
        controller = Robolectric.buildActivity(MainActivity.class).setup(saved);
        activity = controller.get();
        idle();
        assertTrue(section() instanceof SettingsFragment);
        leave();
        // Donate has no section of its own: the wallpapers open, and back has a section to leave.
        start(new Intent(app, MainActivity.class).putExtra("position", 5));
        assertTrue(section() instanceof CollectionFragment);
        activity.onBackPressed();
    }

    @Test
    public void aSectionChosenAfterTheStateWasSavedStillOpens() {
        start(null);
        // After saveInstanceState, a plain fragment commit throws IllegalStateException. The
        // switch below must still bring up About with the state already saved.
        controller.pause().saveInstanceState(new Bundle()).stop();
        select(R.id.navigation_view_about);
        assertTrue(section() instanceof AboutFragment);
        // The activity is destroyed here, so leave() finds it destroyed and skips its own
        // teardown.
        controller.destroy();
    }

    @Test
    public void headerShowsTitleVersionAndColourAndDonateFollowsItsSetting() {
        start(null);
        View header = navigation().getHeaderView(0);
        assertEquals("Wallpaper Board", ((TextView) header.findViewById(R.id.header_title)).getText().toString());
        assertEquals("v1.0", ((TextView) header.findViewById(R.id.header_version)).getText().toString());
        assertEquals(0xFF8B1A1A, ((android.graphics.drawable.ColorDrawable)
                header.findViewById(R.id.header_image).getBackground()).getColor());
        // Under the default settings the Donate item is shown.
        assertTrue(navigation().getMenu().findItem(R.id.navigation_view_donate).isVisible());
        // The footer entry is in the menu but disabled, so it can't be chosen.
        assertFalse(navigation().getMenu().findItem(R.id.navigation_view_footer).isEnabled());
    }

    @Test
    public void collectionOpensWithTwoTintedTabs() {
        start(null);
        TabLayout tabs = activity.findViewById(R.id.tab);
        // The collection section opens with exactly two tabs.
        assertEquals(2, tabs.getTabCount());
        // The two tab icons carry different SRC_IN tints, so the test pins both exact filters.
        assertEquals(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN),
                tabs.getTabAt(0).getIcon().getColorFilter());
        assertEquals(new PorterDuffColorFilter(0xB3FFFFFF, PorterDuff.Mode.SRC_IN),
                tabs.getTabAt(1).getIcon().getColorFilter());
    }

    /** Sets a remote-config value for this test; leave() puts the value before it back. */
    private void remoteConfig(String key, String value) {
        // putIfAbsent keeps the value from before the first change. asString() records it as text,
        // read from whatever value is current, including a default.
        changedConfig.putIfAbsent(key, FirebaseHelper.RemoteConfigManager.getValue(key).asString());
        // The override is a default value, so sections read it the next time they are created; the
        // tests reopen a section after changing a key.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap(key, value));
    }

    private static View firstRow(RecyclerView list) {
        // A RecyclerView binds rows only during a layout pass. Measuring and laying it out at a
        // fixed 1080 by 1920 makes the adapter bind the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Null when the adapter has no items.
        return list.getChildAt(0);
    }

    @Test
    public void guideListsTheConfiguredOrBuiltInEntriesAndOpensOne() {
        // An empty companionJson makes the guide fall back to its built-in list of 17 entries.
        remoteConfig("companionJson", "");
        start(null);
        select(R.id.navigation_view_companion);
        RecyclerView list = activity.findViewById(R.id.recContents);
        assertEquals(17, list.getAdapter().getItemCount());
        remoteConfig("companionJson", "[{\"name\":\"Maps\",\"contentUrl\":\"https://example.com/maps\"}]");
        // Switching away and back recreates the guide, so it reads the new value.
        select(R.id.navigation_view_wallpapers);
        select(R.id.navigation_view_companion);
        list = activity.findViewById(R.id.recContents);
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the only row should open CompanionActivity with that entry's contentUrl in the
        // key_url extra.
        firstRow(list).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.com/maps", opened.getStringExtra("key_url"));
    }

    @Test
    public void countPageCountsDownBeforeThePublishDay() throws InterruptedException {
        // A publish day three days ahead, written as yyyyMMdd; 86400000 ms is one day. The US
        // locale keeps the digits ASCII whatever the default locale is.
        remoteConfig("publish_day", new SimpleDateFormat("yyyyMMdd", Locale.US)
                .format(new Date(System.currentTimeMillis() + 3 * 86400000L)));
        start(null);
        select(R.id.navigation_view_count);
        // Before the publish day there is no toast; the released toast comes only once the day has
        // arrived.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("Countdown", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linCountdown).getVisibility());
        TextView seconds = activity.findViewById(R.id.tvSec);
        String before = seconds.getText().toString();
        assertTrue(before.endsWith(" SECONDS"));
        // Both the real clock and the looper clock move one second, so the seconds text changes
        // whichever clock the countdown reads.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(before.equals(seconds.getText().toString()));
    }

    @Test
    public void countPageListsMoreAppsAfterThePublishDayOrSaysThereIsNone() {
        // A publish day already past, so the section lists the apps from appsJson instead of
        // counting down.
        remoteConfig("publish_day", "20181026");
        remoteConfig("appsJson", "[{\"imgUrl\":\"http://localhost/a.png\",\"gpPackage\":\"com.example.game\"}]");
        start(null);
        select(R.id.navigation_view_count);
        // The toast tells that the game is out: it shows only once the publish day has come.
        assertEquals(app.getString(R.string.tv_game_released), ShadowToast.getTextOfLatestToast());
        assertEquals("More Apps", title());
        // Tapping an app opens the store page built from its gpPackage.
        firstRow((RecyclerView) activity.findViewById(R.id.recContents)).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // With no apps configured, the reopened section shows tvNothing and hides the list.
        remoteConfig("appsJson", "");
        select(R.id.navigation_view_wallpapers);
        select(R.id.navigation_view_count);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNothing).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recContents).getVisibility());
    }

    @Test
    public void settingsStoreTheDarkThemeAndCardShadowAndAboutNamesTheApp() {
        start(null);
        select(R.id.navigation_view_settings);
        ((SwitchCompat) activity.findViewById(R.id.settings_card_shadow)).performClick();
        // One click turns the card shadow off, so the switch starts on.
        assertFalse(AppSettings.get(app).isCardShadowEnabled());
        ((SwitchCompat) activity.findViewById(R.id.settings_dark_theme)).performClick();
        // Lets the theme change go through.
        idle();
        assertTrue(AppSettings.get(app).isDarkTheme());
        // The theme change may replace the activity, so the reference is taken again from the
        // controller before the theme is read.
        activity = controller.get();
        TypedValue card = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.card_background, card, true);
        // card_background now resolves to the dark theme's value.
        assertEquals(0xFF303030, card.data);
        select(R.id.navigation_view_about);
        String about = ((TextView) activity.findViewById(R.id.about_content)).getText().toString();
        // The About text opens with the app name, then its version on the next line.
        assertTrue(about.startsWith("Wallpaper Board\nVersion 1.0"));
    }

    @Test
    public void donateListsTheProductsAndThanksOnlyForABoughtOne() {
        start(null);
        select(R.id.navigation_view_donate);
        DialogFragment donate = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("com.dm.wallpaper.board.dialog.inappbilling");
        ListView products = donate.getDialog().findViewById(R.id.listview);
        assertEquals(3, products.getCount());
        assertTrue(section() instanceof CollectionFragment);
        // Choosing the first product starts its purchase; idle() runs whatever that posts.
        products.performItemClick(null, 0, 0);
        idle();
        // The same billing call with the product id is made before and after the product is marked
        // bought, and only the second one brings up the thanks text.
        BillingManager.getInstance(activity).a("donation_small", null);
        assertNull(thanks());
        com.b.a.a.a.c.markPurchasedForTest("donation_small");
        BillingManager.getInstance(activity).a("donation_small", null);
        assertEquals(app.getString(R.string.donation_success), thanks());
    }

    private static String thanks() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog isn't showing, so a dialog that was already closed
        // doesn't count as thanks.
        return dialog.isShowing() ? dialog.getContentView().getText().toString() : null;
    }

    @Test
    public void shareAndRateSendTheirIntentsAndKeepTheDrawerOpen() {
        start(null);
        drawer().openDrawer(GravityCompat.START, false);
        // Share and rate are not reported as handled, so the drawer stays open and the checked
        // item stays Wallpapers.
        assertFalse(navigation().getMenu().performIdentifierAction(R.id.navigation_view_share, 0));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the ACTION_SEND intent in its EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertFalse(navigation().getMenu().performIdentifierAction(R.id.navigation_view_rate, 0));
        assertEquals("https://play.google.com/store/apps/details?id=com.rdr2.wallpaper.show",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Gives any pending close time to run; the drawer must still be open afterwards.
        settle();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        assertTrue(navigation().getMenu().getItem(0).isChecked());
    }

    private boolean ratingOffered() {
        // Presses back once from the Wallpapers section, then reports whether the rating dialog
        // fragment was added in response.
        activity.onBackPressed();
        idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("com.dm.wallpaper.board.dialog.rating") != null;
    }

    @Test
    public void backOffersTheRatingOncePerScreenOnEveryThirdFinishUntilRated() {
        start(null);
        // With fresh settings, the first back offers the rating, counts one showing and marks the
        // app as launched before.
        assertTrue(ratingOffered());
        assertEquals(1, AppUtils.getInt(app, "rate_show_times"));
        assertTrue(AppUtils.getBoolean(app, "not_first_launch"));
        assertFalse(activity.isFinishing());
        // With the dialog already offered on this screen, a second back finishes instead of
        // offering it again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        leave();
        // A stored finish count of 1 isn't a third finish, so there is no offer.
        AppUtils.putInt(app, "finish_times", 1);
        start(null);
        assertFalse(ratingOffered());
        leave();
        // A count of 3 would qualify, but the remote switch is off.
        AppUtils.putInt(app, "finish_times", 3);
        remoteConfig("func_show_rate_us", "off");
        start(null);
        assertFalse(ratingOffered());
        leave();
        // leave() put the switch back to its earlier value, so it is set on explicitly. With 31
        // earlier showings stored, the rating is still not offered.
        remoteConfig("func_show_rate_us", "on");
        AppUtils.putInt(app, "rate_show_times", 31);
        start(null);
        assertFalse(ratingOffered());
    }

    @Test
    public void rateInTheRatingDialogOpensTheStoreAndIsRemembered() {
        start(null);
        assertTrue(ratingOffered());
        ((MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The positive button records the rating under click_rate_us and opens the app's store
        // page.
        assertTrue(AppUtils.getBoolean(app, "click_rate_us"));
        assertEquals("https://play.google.com/store/apps/details?id=com.rdr2.wallpaper.show",
                shadowOf(activity).getNextStartedActivity().getDataString());
        leave();
        // A new screen reads click_rate_us and does not offer the rating again.
        start(null);
        assertFalse(ratingOffered());
    }

    @Test
    public void leavingReleasesBillingStopsTheServiceAndCleansTheCacheOnce() throws Exception {
        start(null);
        // Starting the screen starts WallpaperBoardService.
        assertEquals(WallpaperBoardService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        BillingManager billing = BillingManager.getInstance(activity);
        File cached = new File(app.getCacheDir(), "old.png");
        // A file in the cache directory, which cleaning on leave should delete.
        assertTrue(cached.createNewFile());
        leave();
        assertEquals(WallpaperBoardService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Leaving releases the billing instance, so getInstance hands out a new one.
        assertFalse(billing == BillingManager.getInstance(app));
        // Cleaning runs off the main thread, so the stored flag is polled for up to 5 s (100 × 50
        // ms).
        for (int i = 0; i < 100 && !AppSettings.get(app).isCacheCleaned(); i++) Thread.sleep(50);
        assertFalse(cached.exists());
        // A second start and leave must leave this new file alone: the stored cleaned flag limits
        // cleaning to once.
        assertTrue(cached.createNewFile());
        start(null);
        leave();
        // 300 ms gives any background cleaning time to run before the check.
        Thread.sleep(300);
        assertTrue(cached.exists());
    }

    // The collection and favourites, with a sample list in the Database.

    private HttpServer server;

    /** Stores a sample list whose images a loopback host serves, as the list loader would. */
    private void loadSampleList() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the image
        // URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path answers with the same three bytes, which is enough for the image loads
            // and downloads these tests make.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        List<Wallpaper> list = new ArrayList<>();
        for (String name : new String[]{"Red", "Green", "Blue"}) {
            // Each wallpaper uses one loopback URL for both image and thumbnail, stored in the
            // order Red, Green, Blue.
            list.add(new Wallpaper(name, "Board", host + name + ".png", host + name + ".png", null, 0, false));
        }
        Database.get(app).addWallpapers(list);
    }

    @After
    public void stopHost() {
        // The host exists only in tests that called loadSampleList.
        if (server != null) server.stop(0);
    }

    private RecyclerView grid(Class<? extends Fragment> tab) {
        // The collection section holds its tabs as child fragments whose root view is the grid;
        // the first one of the given class is used.
        for (Fragment fragment : section().getChildFragmentManager().getFragments()) {
            if (fragment.getClass() == tab) return (RecyclerView) fragment.getView();
        }
        // Falls back to the activity's recyclerview view when no such child fragment is attached.
        return activity.findViewById(R.id.recyclerview);
    }

    private static List<String> names(RecyclerView grid) {
        // Lays the grid out so rows are bound, then reads the name of each visible row in order.
        firstRow(grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void bothTabsListTheWallpapersInTheirOrdersAndTheLatestTabRefreshes() throws Exception {
        start(null);
        // The database starts empty, so the latest tab has no items.
        assertEquals(0, grid(NormalFragment.class).getAdapter().getItemCount());
        loadSampleList();
        ((CollectionFragment) section()).refreshNormalFragment();
        // After the refresh, the latest tab lists the newest first, the reverse of the order
        // added.
        assertEquals(Arrays.asList("Blue", "Green", "Red"), names(grid(NormalFragment.class)));
        // The other tab keeps its list until the collection is reopened, and then shows the order
        // added.
        select(R.id.navigation_view_about);
        select(R.id.navigation_view_wallpapers);
        assertEquals(Arrays.asList("Red", "Green", "Blue"), names(grid(SeniorFragment.class)));
    }

    @Test
    public void favouritingACardMarksItAndAgainRemovesIt() throws Exception {
        // The list is stored before start so the grids fill on creation.
        loadSampleList();
        start(null);
        select(R.id.navigation_view_favorites);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.favorite_empty).getVisibility());
        select(R.id.navigation_view_wallpapers);
        // The first card of this tab is Red, the first wallpaper added.
        firstRow(grid(SeniorFragment.class)).findViewById(R.id.favorite).performClick();
        assertEquals("Red added to favorites", ShadowToast.getTextOfLatestToast());
        select(R.id.navigation_view_favorites);
        assertEquals(View.GONE, activity.findViewById(R.id.favorite_empty).getVisibility());
        RecyclerView favorites = activity.findViewById(R.id.recyclerview);
        assertEquals(Collections.singletonList("Red"), names(favorites));
        favorites.getChildAt(0).findViewById(R.id.favorite).performClick();
        assertEquals("Red removed from favorites", ShadowToast.getTextOfLatestToast());
        // The second tap clears the database's favourite, not only the card's mark.
        assertTrue(Database.get(app).getFavoriteWallpapers().isEmpty());
    }

    @Test
    public void aCardLeftFromALongerListDoesNothingWhenTapped() throws Exception {
        loadSampleList();
        start(null);
        RecyclerView latest = grid(NormalFragment.class);
        firstRow(latest);
        // The favourite button of the third row, kept after the list shrinks below three items.
        View stale = latest.getChildAt(2).findViewById(R.id.favorite);
        // Only the first two wallpapers are stored, so after the refresh no row sits at the index
        // the kept button was bound to.
        Database.get(app).addWallpapers(Database.get(app).getWallpapers().subList(0, 2));
        ((CollectionFragment) section()).refreshNormalFragment();
        stale.performClick();
        // Tapping the stale button leaves favourites empty rather than favouriting any wallpaper.
        assertTrue(Database.get(app).getFavoriteWallpapers().isEmpty());
    }

    @Test
    public void aCardTapOrTheUnlockItemOpensThePreviewOnceTheAdHasNoFill() throws Exception {
        loadSampleList();
        start(null);
        View card = firstRow(grid(SeniorFragment.class));
        // With no ad fill, the tap goes on to the preview.
        card.performClick();
        idle();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperBoardPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview carries the tapped wallpaper's URL; Red is first both in the database and in
        // this grid.
        assertEquals(Database.get(app).getWallpapers().get(0).getUrl(), preview.getStringExtra("url"));
        card.findViewById(R.id.apply).performClick();
        // The apply button opens a popup list. Its first item, the unlock entry, should open the
        // same preview.
        ListView popup = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        popup.performItemClick(popup.getChildAt(0), 0, 0);
        idle();
        assertEquals(preview.getStringExtra("url"),
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void downloadAsksForStorageThenSavesTheWallpapers() throws Exception {
        loadSampleList();
        start(null);
        View card = firstRow(grid(SeniorFragment.class));
        card.findViewById(R.id.download).performClick();
        // Without storage permission the first tap only asks for it. The request code must match
        // the one sent back with the result below.
        assertEquals(com.c.a.a.d.a_2.a, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once permission is granted, the tap saves that card's wallpaper in the background; the
        // loop polls for up to 5 s.
        card.findViewById(R.id.download).performClick();
        File saved = WallpaperDownloader.getFile(app, Database.get(app).getWallpapers().get(0));
        for (int i = 0; i < 100 && !saved.exists(); i++) Thread.sleep(50);
        assertTrue(saved.exists());
        // A grant result of 0 is PERMISSION_GRANTED. Reporting it saves every wallpaper, and
        // isDownloadCompleted turns true once all are stored.
        activity.onRequestPermissionsResult(com.c.a.a.d.a_2.a,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        for (int i = 0; i < 100 && !AppSettings.get(app).isDownloadCompleted(); i++) Thread.sleep(50);
        for (Wallpaper wallpaper : Database.get(app).getWallpapers()) {
            assertTrue(WallpaperDownloader.getFile(app, wallpaper).exists());
        }
    }
}
