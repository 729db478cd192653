/*
 * Reads the favourite wallpapers once when the view is created and shows the empty image only when
 * there are none. The grid itself is built through NormalFragment.createGrid. After the activity
 * exists, it sets the title and the toolbar's navigation icon, whose click goes to the activity as
 * a NavigationListener. Favourites changed elsewhere appear only when the view is created again,
 * since nothing here reloads the list.
 */
package com.dm.wallpaper.board.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.wallpaper.board.applications.BoardConfiguration;
import com.dm.wallpaper.board.databases.Database;
import com.dm.wallpaper.board.helpers.DrawableHelper;
import com.dm.wallpaper.board.items.Wallpaper;
import com.dm.wallpaper.board.utils.listeners.NavigationListener;
import com.rdr2.wallpaper.show.R;

import java.util.List;

/**
 * The favourite wallpapers, or the empty image when there is none.
 */
public class FavoritesFragment extends Fragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.favorite_empty)
    ImageView mFavoriteEmpty;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        // Has to follow inflate and come before the fields are used, because it assigns
        // mRecyclerView, mFavoriteEmpty and mToolbar from this view.
        ButterKnife.bind(this, view);
        List<Wallpaper> favorites = Database.get(getActivity()).getFavoriteWallpapers();
        mFavoriteEmpty.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
        // The grid is set up even for an empty list, leaving the recycler view empty under the
        // image.
        NormalFragment.createGrid(getActivity(), mRecyclerView, favorites);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) getActivity().findViewById(R.id.title)).setText(R.string.navigation_view_favorites);
        // mToolbar was bound in onCreateView, which runs before onActivityCreated.
        mToolbar.setNavigationIcon(DrawableHelper.getNavigationDrawable(getActivity(),
                BoardConfiguration.getInstance().getNavigationIcon()));
        mToolbar.setNavigationOnClickListener(v ->
                ((NavigationListener) getActivity()).onNavigationIconClick());
    }
}
