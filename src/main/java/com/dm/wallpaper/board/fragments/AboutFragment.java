/*
 * Inflates the about layout and fills its text from a format string with the app name, the
 * installed version name and the about text. Once the activity exists, it sets the activity's
 * title view and gives the toolbar the configured navigation icon. A click on that icon is passed
 * to the activity. The host must implement NavigationListener and contain a view with id title.
 */
package com.dm.wallpaper.board.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.wallpaper.board.applications.BoardConfiguration;
import com.dm.wallpaper.board.helpers.DrawableHelper;
import com.dm.wallpaper.board.utils.listeners.NavigationListener;
import com.rdr2.wallpaper.show.R;

/**
 * The app's name, version and a short text.
 */
public class AboutFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // If the package lookup fails, version keeps this initial value and the text is still
        // built.
        String version = "";
        try {
            // Flag 0 asks for the basic package info, which already includes versionName.
            version = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) view.findViewById(R.id.about_content)).setText(getString(R.string.about_content,
                getString(R.string.app_name), version, getString(R.string.about_text)));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here, because onActivityCreated runs after onCreateView has returned
        // the view.
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        ((TextView) getActivity().findViewById(R.id.title)).setText(R.string.navigation_view_about);
        toolbar.setNavigationIcon(DrawableHelper.getNavigationDrawable(getActivity(),
                BoardConfiguration.getInstance().getNavigationIcon()));
        // The cast happens on each click and throws ClassCastException if the host does not
        // implement NavigationListener.
        toolbar.setNavigationOnClickListener(v ->
                ((NavigationListener) getActivity()).onNavigationIconClick());
    }
}
