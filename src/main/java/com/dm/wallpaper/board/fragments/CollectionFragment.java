/*
 * Hosts a two-page pager with icon tabs, a toolbar and a banner slot. onCreateView inflates and
 * binds the views, builds the pager adapter and links the tabs to it. Then onActivityCreated sets
 * up the toolbar, the app-bar scroll listener, the first tab icons and the ad padding, and asks
 * for a banner. The adapter is shared by the tab listener, the icon setup and
 * refreshNormalFragment, so setupPager has to run first. statusBarLight makes the scroll listener
 * act only when the scroll ratio crosses its limits.
 */
package com.dm.wallpaper.board.fragments;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.c.a.a.b.a_2;
import com.c.a.a.b.c;
import com.c.a.a.b.i;
import com.c.a.a.b.j;
import com.dm.wallpaper.board.applications.BoardConfiguration;
import com.dm.wallpaper.board.helpers.DrawableHelper;
import com.dm.wallpaper.board.items.CollectionItem;
import com.dm.wallpaper.board.utils.AppUtils;
import com.dm.wallpaper.board.utils.EventTracker;
import com.dm.wallpaper.board.utils.listeners.NavigationListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.rdr2.wallpaper.show.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends Fragment {

    /**
     * Starts empty; a banner is placed here once it loads, and updateAdPadding sets its bottom
     * padding.
     */
    @BindView(R.id.adView) FrameLayout adWrapper;
    @BindView(R.id.appbar) AppBarLayout mAppBar;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tab) TabLayout mTab;
    @BindView(R.id.pager) ViewPager mPager;

    /**
     * Null until setupPager runs in onCreateView; refreshNormalFragment checks for that.
     */
    private CollectionPagerAdapter pagerAdapter;
    /**
     * Starts false, so the first offset callback near the top runs the light branch once.
     */
    private boolean statusBarLight = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collection, container, false);

        // Binding has to come before setupPager and the tab calls, because they use the bound
        // fields.
        ButterKnife.bind(this, rootView);

        // The adapter is set before setupWithViewPager so the tabs are built from its two pages.
        setupPager();
        mTab.setupWithViewPager(mPager);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPager.setCurrentItem(tab.getPosition());
                // The selected tab gets the active icon colour and onTabUnselected gives back the
                // inactive one, so only one tab is highlighted at a time.
                tab.setIcon(pagerAdapter.getTabIcon(tab.getPosition(), true));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(pagerAdapter.getTabIcon(tab.getPosition(), false));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 统计Fragment
        EventTracker.trackEvent("home_wallpaper_collection");
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        i.a(mToolbar);
        ((TextView) getActivity().findViewById(R.id.title))
                .setText(getActivity().getResources().getString(
                        R.string.navigation_view_wallpapers));
        // The toolbar's own title is cleared because the text goes to the activity's title view
        // above.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(DrawableHelper.getNavigationDrawable(getActivity(),
                BoardConfiguration.getInstance().getNavigationIcon()));
        // A navigation click is passed on to the host activity, which is expected to implement
        // NavigationListener.
        mToolbar.setNavigationOnClickListener(v -> {
            try {
                ((NavigationListener) getActivity()).onNavigationIconClick();
            } catch (IllegalStateException e) {
                com.c.a.a.b.a.a_2.c("Parent activity must implements NavigationListener");
            }
        });
        setupAppBarListener();
        // The tab listener fires only on changes, so the starting icons are set here by hand: only
        // index 0 gets the active colour.
        for (int i = 0; i < mTab.getTabCount(); i++) {
            TabLayout.Tab tab = mTab.getTabAt(i);
            if (tab != null)
                tab.setIcon(pagerAdapter.getTabIcon(i, i == 0));
        }
        updateAdPadding();
        // A banner is asked for only when the not_first_launch value reads true; false is passed
        // as the fallback.
        if (AppUtils.getBoolean(getContext(), "not_first_launch", false)) {
            loadBannerAd();
        }

    }

    public void loadBannerAd() {//请求横幅广告
        // Each call builds a new AdView that stays off screen until onAdLoaded adds it to the
        // wrapper.
        final AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("TAG", "onAdLoaded");
                // Clearing the wrapper first means repeated loads swap the banner instead of
                // stacking them.
                adWrapper.removeAllViews();//从根视图中删除所有视图。
                adWrapper.addView(adView);
                EventTracker.trackEvent("home_banner_loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // 代码在广告加载失败时执行。
                Log.e("TAG", "onAdFailedToLoad:" + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.e("TAG", "onAdOpened");
                EventTracker.trackEvent("home_banner_opened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("TAG", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.e("TAG", "onAdClosed");
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // updateAdPadding runs 200 ms later through a Handler on the current thread's looper, not
        // straight away.
        new Handler().postDelayed(() -> updateAdPadding(), 200);
    }

    /**
     * The padding is zero unless the API level is at least 21, the screen is portrait and, on API
     * 24 and up, the activity is not in multi-window mode. For example API 23 gives 0, and API 26
     * in portrait with one window keeps the value from j.c. It is only ever applied as bottom
     * padding.
     */
    private void updateAdPadding() {
        int padding = j.c(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getResources().getConfiguration().orientation
                    != Configuration.ORIENTATION_PORTRAIT) {
                padding = 0;
            }
            if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) {
                padding = 0;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (getActivity().isInMultiWindowMode()) {
                    padding = 0;
                }
            }
        } else {
            padding = 0;
        }

        adWrapper.setPadding(0, 0, 0, padding);
    }

    private void setupPager() {
        List<CollectionItem> items = new ArrayList<>();
        // The list order sets the page and tab order; index 0 must stay NormalFragment for
        // refreshNormalFragment to reach it.
        items.add(new CollectionItem(
                R.drawable.ic_collection_latest,
                new NormalFragment(),
                "latest"));
        items.add(new CollectionItem(
                R.drawable.ic_collection_wallpapers,
                new SeniorFragment(),
                "wallpapers"));

        // With a limit of 1 and only two pages, the page not on screen is kept alive as well.
        mPager.setOffscreenPageLimit(1);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new CollectionPagerAdapter(getChildFragmentManager(), items);
        mPager.setAdapter(pagerAdapter);
    }

    private void setupAppBarListener() {
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            int totalScroll = mAppBar.getTotalScrollRange();
            // The ratio is the share of the scroll range used: with a range of 200, an offset of
            // -30 gives 0.15 and the light branch, while -200 gives 1.0 and the other branch.
            // Values from 0.2 up to just under 1 change nothing, and a range of 0 with offset 0
            // gives NaN, which matches neither branch.
            float currentScroll = (float) Math.abs(verticalOffset) / (float) totalScroll;
            if (currentScroll < 0.2f) {
                if (!statusBarLight) {
                    statusBarLight = true;
                    int colorPrimary = a_2.d(getActivity(),
                            R.attr.colorPrimary);
                    a_2.a(getActivity(),
                            a_2.c(colorPrimary));
                }
            } else if (currentScroll == 1) {
                if (statusBarLight) {
                    statusBarLight = false;
                    a_2.a(getActivity(), false);
                }
            }
        });
    }

    public void refreshNormalFragment() {
        // getItem here reads from the items list and does not create a page, so it reaches the
        // NormalFragment built in setupPager. Nothing happens before onCreateView or if page 0 is
        // some other type.
        if (pagerAdapter != null) {
            if (1 <= pagerAdapter.getCount()) {
                Fragment f = pagerAdapter.getItem(0);
                if (f != null) {
                    if (f instanceof NormalFragment) {
                        ((NormalFragment) f).refresh();
                    }
                }
            }
        }
    }

    public void checkPagerAdapter() {
        if (pagerAdapter == null) {
        }
    }

    private class CollectionPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Fixed at construction; its size is the page count and each index maps to one tab and one
         * page.
         */
        private final List<CollectionItem> items;

        CollectionPagerAdapter(FragmentManager fm,
                               @NonNull List<CollectionItem> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int i) {
            // The stored instance is returned on every call, so the adapter never makes a fresh
            // fragment for a position.
            return items.get(i).getFragment();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Forces all pages to be recreated when the data set changes
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * The active flag picks the tab_icon_selected or tab_icon theme attribute. The chosen
         * value and the page's icon resource go to the helpers, and their Drawable is returned.
         */
        Drawable getTabIcon(int position, boolean active) {
            int color = a_2.d(getActivity(), R.attr.tab_icon);
            if (active)
                color = a_2.d(getActivity(), R.attr.tab_icon_selected);
            return c.a(c.a(getActivity(),
                    items.get(position).getIcon()), color);
        }
    }
}
