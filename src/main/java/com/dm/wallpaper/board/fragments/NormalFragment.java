/*
 * Builds a vertical staggered grid backed by a SeniorAdapter over the wallpapers from
 * loadWallpapers, newest first here, while subclasses override the source. The adapter is created
 * in onCreateView and then receives the fragment's resume, pause and destroy-view calls. refresh
 * reloads the list into it. createGrid is shared with FavoritesFragment, so both grids use the
 * same layout and adapter.
 */
package com.dm.wallpaper.board.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dm.wallpaper.board.adapters.SeniorAdapter;
import com.dm.wallpaper.board.databases.Database;
import com.dm.wallpaper.board.items.Wallpaper;
import com.rdr2.wallpaper.show.R;

import java.util.List;

/**
 * The "latest" tab of the collection: the board's wallpapers, newest first.
 */
public class NormalFragment extends Fragment {

    /**
     * Set in onCreateView and used by refresh and the lifecycle methods below.
     */
    private SeniorAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, since it is cast directly.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_wallpapers, container, false);
        adapter = createGrid(getActivity(), recyclerView, loadWallpapers());
        return recyclerView;
    }

    /**
     * Shows the wallpapers in the grid of latest_wallpapers_column_count columns.
     */
    static SeniorAdapter createGrid(@NonNull Activity activity, @NonNull RecyclerView recyclerView,
                                    @NonNull List<Wallpaper> wallpapers) {
        // The column count is read from resources, so it can vary by screen configuration.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(recyclerView.getResources()
                .getInteger(R.integer.latest_wallpapers_column_count), StaggeredGridLayoutManager.VERTICAL));
        SeniorAdapter adapter = new SeniorAdapter(activity);
        adapter.setItems(wallpapers);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Called from onCreateView and refresh; subclasses override it to change which wallpapers
     * appear and in what order.
     */
    protected List<Wallpaper> loadWallpapers() {
        return Database.get(getActivity()).getLatestWallpapers();
    }

    /**
     * Reads the Database again, once the list loader has stored a new list.
     */
    public void refresh() {
        // The null check covers a call before the view exists. replaceItems gets a list freshly
        // read from the database.
        if (adapter != null) adapter.replaceItems(loadWallpapers());
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter already exists here, because onCreateView runs before onResume.
        adapter.onResume();
    }

    @Override
    public void onPause() {
        // The adapter is paused before the fragment's own pause and destroyed before its view
        // goes.
        adapter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        adapter.onDestroy();
        super.onDestroyView();
    }
}
