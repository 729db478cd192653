/*
 * Chooses one of two screens at start: when DateUtils.isExpired reports true for publishDay, a
 * countdown panel refreshed once a second by countdownHandler, otherwise a list of app icons that
 * loadApps parses from the appsJson remote config value. publishDay comes from the publish_day
 * remote config value when that is non-empty, else from a built-in default. The handler
 * reschedules itself on every message, so ticks continue until onDestroy removes all pending
 * messages. Tapping an icon opens that app's store page, in the store app when it is installed and
 * as a web address otherwise.
 */
package com.dm.wallpaper.board.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.c.a.a.b.i;
import com.dm.wallpaper.board.bean.Apps;
import com.dm.wallpaper.board.applications.BoardConfiguration;
import com.dm.wallpaper.board.helpers.DrawableHelper;
import com.dm.wallpaper.board.utils.AppUtils;
import com.dm.wallpaper.board.utils.DateUtils;
import com.dm.wallpaper.board.utils.ImageConfig;
import com.dm.wallpaper.board.utils.FirebaseHelper;
import com.dm.wallpaper.board.utils.listeners.NavigationListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rdr2.wallpaper.show.R;

import java.util.ArrayList;
import java.util.List;

public class CountDownFragment extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tvDay)
    TextView tvDay;

    @BindView(R.id.tvHour)
    TextView tvHour;

    @BindView(R.id.tvMin)
    TextView tvMin;

    @BindView(R.id.tvSec)
    TextView tvSec;

    @BindView(R.id.tvNothing)
    TextView tvNothing;

    @BindView(R.id.linCountdown)
    LinearLayout linCountdown;

    @BindView(R.id.recContents)
    RecyclerView recContents;

    /**
     * Read by updateCountdown on every tick; set once in onActivityCreated before the first tick
     * is scheduled.
     */
    private String publishDay = "";
    /**
     * Backing list for AppsAdapter, which reads this field directly; loadApps replaces the
     * reference on each call.
     */
    private List<Apps> appList = new ArrayList<>();
    private AppsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_count_down, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        i.a(mToolbar);
        // Looked up in the host activity's layout, so the activity must provide a view with id
        // title.
        TextView toolbarTitle = getActivity().findViewById(R.id.title);

        //Check publish day
        publishDay = "20181026";
        String configValue = FirebaseHelper.RemoteConfigManager.getValue("publish_day").asString();
        if (configValue != null && !"".equals(configValue)) {
            publishDay = configValue;
        }
        // True selects the countdown branch; false shows the app list instead.
        if (DateUtils.isExpired(publishDay)) {
            toolbarTitle.setText(getActivity().getResources().getString(R.string.navigation_view_countdown));
            linCountdown.setVisibility(View.VISIBLE);
            recContents.setVisibility(View.GONE);
            tvNothing.setVisibility(View.GONE);
            // Fills the labels immediately so they are not blank during the second before the
            // first delayed tick.
            updateCountdown();

            //Countdown
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            linCountdown.setVisibility(View.GONE);
            recContents.setVisibility(View.VISIBLE);
            tvNothing.setVisibility(View.GONE);
            toolbarTitle.setText(getActivity().getResources().getString(R.string.navigation_view_more));
            // loadApps runs only in this branch, so in the countdown branch the hidden
            // RecyclerView never gets an adapter.
            loadApps();
        }

        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(DrawableHelper.getNavigationDrawable(getActivity(),
                BoardConfiguration.getInstance().getNavigationIcon()));
        mToolbar.setNavigationOnClickListener(v -> {
            try {
                ((NavigationListener) getActivity()).onNavigationIconClick();
            } catch (IllegalStateException e) {
                com.c.a.a.b.a.a_2.c("Parent activity must implements NavigationListener");
            }
        });
    }

    /**
     * Unlike loadCompanions there is no built-in fallback JSON, so a missing or empty appsJson
     * value shows the empty-state text; malformed JSON makes Gson throw JsonSyntaxException, which
     * is not caught.
     */
    public void loadApps() {
        appList = new ArrayList<>();

        //Get config value
        String configValue = FirebaseHelper.RemoteConfigManager.getValue("appsJson").asString();
        if (configValue != null && !"".equals(configValue)) {
            //Read String JSON
            Gson gson = new Gson();
            List<Apps> list = gson
                    .fromJson(configValue, new TypeToken<List<Apps>>() {
                    }.getType());
            // A JSON null gives a null list and an empty array gives size 0; both fall to the
            // empty-state branch.
            if (list != null && list.size() > 0) {
                appList.clear();
                appList.addAll(list);

                //Push to adapter
                adapter = new AppsAdapter();
                recContents.setLayoutManager(new LinearLayoutManager(getContext()));
                recContents.setAdapter(adapter);
            } else {
                tvNothing.setVisibility(View.VISIBLE);
                recContents.setVisibility(View.GONE);
            }
        } else {
            tvNothing.setVisibility(View.VISIBLE);
            recContents.setVisibility(View.GONE);
        }
    }

    /**
     * Without clearing the handler, the self-rescheduling loop would keep firing every second and
     * updating views of a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        // Stop the pending countdown ticks
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment; overriding
     * dispatchMessage means every message, whatever its what value, runs a tick and posts the
     * next.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            updateCountdown();

            // Each delay counts from when the tick ran, so the one-second interval can drift
            // slightly over time.
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * getRemainingTime's result is read as day, hour, minute and second parts in that order; a
     * null result leaves the labels unchanged. Example: {"3","4","5","6"} shows 3 DAYS, 4 HOURS, 5
     * MINUTES, 6 SECONDS.
     */
    private void updateCountdown() {
        String[] array = DateUtils.getRemainingTime(publishDay);
        if (array != null) {
            tvDay.setText(array[0] + " DAYS");
            tvHour.setText(array[1] + " HOURS");
            tvMin.setText(array[2] + " MINUTES");
            tvSec.setText(array[3] + " SECONDS");
        }
    }

    /**
     * Raw-typed adapter over the enclosing fragment's appList; it keeps no copy of its own.
     */
    class AppsAdapter extends RecyclerView.Adapter {

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_more_apps_layout, parent, false);

            return new AppViewHolder(view);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates AppViewHolder instances.
            AppViewHolder appHolder = (AppViewHolder) holder;
            Apps app = appList.get(position);
            appHolder.bind(app);
        }

        @Override
        public int getItemCount() {
            return appList.size();
        }

        class AppViewHolder extends RecyclerView.ViewHolder {

            /**
             * Kept as a builder, so each bind calls build() for options with view reset, memory
             * and disk caching, and a 700 ms fade-in.
             */
            private DisplayImageOptions.Builder imageOptions;
            private ImageView iconView;

            public AppViewHolder(View itemView) {
                super(itemView);
                // resetViewBeforeLoading clears the old image, so a recycled row does not show the
                // previous app's icon while the new one loads.
                imageOptions = ImageConfig.createDisplayOptionsBuilder();
                imageOptions.resetViewBeforeLoading(true);
                imageOptions.cacheInMemory(true);
                imageOptions.cacheOnDisk(true);
                imageOptions.displayer(new FadeInBitmapDisplayer(700));

                iconView = itemView.findViewById(R.id.ivAppImg);

            }

            private void bind(Apps item) {
                // Loads imgUrl into the icon at ImageConfig's wide image size, with no loading or
                // progress listeners.
                ImageLoader.getInstance().displayImage(item.imgUrl, new ImageViewAware(iconView), imageOptions.build(),
                        ImageConfig.getWideImageSize(), null, null);

                // The click handler reads the app back from the tag that bind resets each time, so
                // a recycled row opens its current app.
                iconView.setTag(item);
                iconView.setOnClickListener(v -> {
                    Apps app = (Apps) v.getTag();
                    openStore(app.gpPackage);
                });
            }

            private void openStore(String packageName) {
                try {
                    Intent intent;
                    if (AppUtils.isAppInstalled(getContext(), "com.android.vending")) {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="+ packageName));
                        // Only the named package may handle this intent, so no other app that
                        // accepts market URIs is offered.
                        intent.setPackage("com.android.vending");
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="+ packageName));
                    }
                    getContext().startActivity(intent);
                } catch (Exception ignored) {

                }
            }
        }
    }
}
