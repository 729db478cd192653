/*
 * Shows a list of named links read from the companionJson remote config value, or from a built-in
 * JSON array when that value is null or empty. After onCreateView binds the views,
 * onActivityCreated sets the toolbar and calls loadCompanions, which parses the JSON with Gson
 * into companionList and attaches a CompanionAdapter to the RecyclerView. The adapter reads
 * companionList directly on each count and bind, so it always reflects whatever list that field
 * holds. Tapping a row starts CompanionActivity with the row's contentUrl; a null or empty parse
 * result hides the list and shows the empty-state text.
 */
package com.dm.wallpaper.board.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.c.a.a.b.i;
import com.dm.wallpaper.board.activities.CompanionActivity;
import com.dm.wallpaper.board.bean.Companions;
import com.dm.wallpaper.board.applications.BoardConfiguration;
import com.dm.wallpaper.board.helpers.DrawableHelper;
import com.dm.wallpaper.board.utils.FirebaseHelper;
import com.dm.wallpaper.board.utils.listeners.NavigationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rdr2.wallpaper.show.R;

import java.util.ArrayList;
import java.util.List;

public class CompanionFragment extends Fragment {

    /**
     * These three views are filled by ButterKnife.bind in onCreateView, so they are null before
     * that call, and the binding's unbind sets them back to null.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recContents)
    RecyclerView recContents;

    @BindView(R.id.tvNothing)
    TextView tvNothing;

    /**
     * loadCompanions replaces this reference with a fresh list on every call, and the adapter
     * reads the field rather than a copy.
     */
    private List<Companions> companionList = new ArrayList<>();
    /**
     * Created anew on each successful load and stays null when the parsed list is null or empty.
     */
    private CompanionAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_companion_layout, container, false);
        // Binding has to happen here, before onActivityCreated dereferences mToolbar, recContents
        // and tvNothing.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        i.a(mToolbar);
        // The title view is looked up in the host activity's layout, not the fragment's, so the
        // activity must contain a view with id title or the next line throws NullPointerException.
        TextView toolbarTitle = getActivity().findViewById(R.id.title);
        toolbarTitle.setText(getActivity().getResources().getString(R.string.navigation_view_companion));

        // Hidden up front so that only loadCompanions decides whether the empty-state text
        // appears.
        tvNothing.setVisibility(View.GONE);

        loadCompanions();

        // The toolbar's own title is blanked; the visible heading is the activity's title view set
        // above.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(DrawableHelper.getNavigationDrawable(getActivity(),
                BoardConfiguration.getInstance().getNavigationIcon()));
        // Forwards a tap on the navigation icon to the host activity, which is expected to
        // implement NavigationListener.
        mToolbar.setNavigationOnClickListener(v -> {
            try {
                ((NavigationListener) getActivity()).onNavigationIconClick();
            } catch (IllegalStateException e) {
                com.c.a.a.b.a.a_2.c("Parent activity must implements NavigationListener");
            }
        });
    }

    /**
     * Rebuilds companionList and wires a new adapter each time it runs, so repeated calls do not
     * stack rows. Example: a JSON array of two objects yields two rows, while "[]" parses to an
     * empty list and takes the empty-state branch.
     */
    public void loadCompanions() {
        companionList = new ArrayList<>();

        //Get config value
        String configValue = FirebaseHelper.RemoteConfigManager.getValue("companionJson").asString();

        // Falls back to the built-in array of name/contentUrl objects, so the list still has rows
        // without a remote value.
        if (configValue == null || "".equals(configValue)) {
            configValue = "[{\"name\":\"Overview\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/\"},{\"name\":\"News & Updates\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/news/\"},{\"name\":\"Game Editions & Bonuses\",\"contentUrl\":\"https://www.gtabase.com/news/red-dead-redemption-2/red-dead-redemption-2-special-edition-ultimate-edition-pre-order-bonus-and-collector-s-box\"},{\"name\":\"100% Completion\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/guides/red-dead-redemption-2-100-completion-guide-checklist\"},{\"name\":\"Story Missions\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/missions/\"},{\"name\":\"Cheat Codes\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/guides/red-dead-redemption-2-cheat-codes-ps4-xbox-one\"},{\"name\":\"Basic Gameplay\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/guides/red-dead-redemption-2-gameplay-guide-features-missions-health-satchel-and-more\"},{\"name\":\"Horse Bonding\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/guides/full-guide-looking-after-your-horse-in-red-dead-redemption-2\"},{\"name\":\"Combat System\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/guides/red-dead-redemption-2-guide-combat-system-weapons-dead-eye-and-more\"},{\"name\":\"Crime & Punishment\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/guides/red-dead-redemption-2-guide-to-crime-wanted-level-robberies-and-more\"},{\"name\":\"Achievements & Trophies\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/guides/red-dead-redemption-2-achievements-trophies-full-list-ps4-xbox-one\"},{\"name\":\"Animals & Wildlife\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/animals/#sort=name&sortdir=asc\"},{\"name\":\"Horse Breeds\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/animals/horse\"},{\"name\":\"Weapons\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/weapons/\"},{\"name\":\"Characters\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/characters/\"},{\"name\":\"Locations\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/locations/\"},{\"name\":\"Videos\",\"contentUrl\":\"https://www.gtabase.com/red-dead-redemption-2/videos/\"}]";
        }

        if (configValue != null && !"".equals(configValue)) {
            //Read String JSON
            Gson gson = new Gson();
            // Gson maps each object's name and contentUrl onto a Companions; malformed JSON throws
            // JsonSyntaxException, which is not caught here.
            List<Companions> list = gson
                    .fromJson(configValue, new TypeToken<List<Companions>>() {
                    }.getType());
            // A JSON null parses to a null list and an empty array to size 0; both lead to the
            // empty-state branch.
            if (list != null && list.size() > 0) {
                companionList.clear();
                companionList.addAll(list);

                //Push to adapter
                adapter = new CompanionAdapter();
                // The default LinearLayoutManager orientation is vertical, one row per entry.
                recContents.setLayoutManager(new LinearLayoutManager(getContext()));
                recContents.setAdapter(adapter);
            } else {
                // Swaps the list out for the empty-state text.
                tvNothing.setVisibility(View.VISIBLE);
                recContents.setVisibility(View.GONE);
            }
        } else {
            tvNothing.setVisibility(View.VISIBLE);
            recContents.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Raw-typed adapter over the enclosing fragment's companionList; it keeps no copy of its own.
     */
    class CompanionAdapter extends RecyclerView.Adapter {

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_companion_layout, parent, false);

            return new CompanionViewHolder(view);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates CompanionViewHolder
            // instances, whatever the viewType.
            CompanionViewHolder companionHolder = (CompanionViewHolder) holder;
            Companions companion = companionList.get(position);
            companionHolder.bind(companion);
        }

        @Override
        public int getItemCount() {
            return companionList.size();
        }

        /**
         * Holds the row's name text and clickable container so bind does not look them up again on
         * each recycle.
         */
        class CompanionViewHolder extends RecyclerView.ViewHolder {

            private TextView nameView;
            private FrameLayout contentContainer;

            public CompanionViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.tvName);

                contentContainer = itemView.findViewById(R.id.flContent);

            }

            /**
             * The click handler reads the item back from the container's tag, and bind resets both
             * the tag and the handler each time, so a recycled holder opens the URL of the row it
             * currently shows.
             */
            private void bind(Companions item) {
                nameView.setText(item.name);
                contentContainer.setTag(item);
                contentContainer.setOnClickListener(v -> {
                    Companions companion = (Companions) v.getTag();
                    openUrl(companion.contentUrl);
                });
            }

            /**
             * The URL travels in the key_url extra, so that key has to match the one
             * CompanionActivity reads.
             */
            private void openUrl(String url) {
                Intent intent = new Intent(getActivity(), CompanionActivity.class).putExtra("key_url", url);
                startActivity(intent);
            }
        }
    }
}
