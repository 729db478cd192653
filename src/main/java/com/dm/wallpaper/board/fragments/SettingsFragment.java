/*
 * Ties two switches to AppSettings: each starts from the stored value and writes back on every
 * change. The theme switch also recreates the activity, so the activity and this fragment are
 * rebuilt. The shadow switch only stores its flag. Title and toolbar are set the same way as on
 * the other screens.
 */
package com.dm.wallpaper.board.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.wallpaper.board.applications.BoardConfiguration;
import com.dm.wallpaper.board.helpers.DrawableHelper;
import com.dm.wallpaper.board.preferences.AppSettings;
import com.dm.wallpaper.board.utils.listeners.NavigationListener;
import com.rdr2.wallpaper.show.R;

/**
 * The two settings the app reads: the dark theme, which recreates the activity in its theme, and
 * the wallpaper cards' shadow.
 */
public class SettingsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        AppSettings settings = AppSettings.get(getActivity());
        SwitchCompat darkTheme = view.findViewById(R.id.settings_dark_theme);
        // The initial state is set before the listener is attached, so it neither writes back nor
        // recreates.
        darkTheme.setChecked(settings.isDarkTheme());
        darkTheme.setOnCheckedChangeListener((button, checked) -> {
            settings.setDarkTheme(checked);
            // recreate rebuilds the activity and this fragment, and the new switch reads the value
            // just stored.
            getActivity().recreate();
        });
        SwitchCompat cardShadow = view.findViewById(R.id.settings_card_shadow);
        // Same order as above: set the state first, attach the listener after.
        cardShadow.setChecked(settings.isCardShadowEnabled());
        cardShadow.setOnCheckedChangeListener((button, checked) ->
                settings.setCardShadowEnabled(checked));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here, because onActivityCreated follows onCreateView.
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        ((TextView) getActivity().findViewById(R.id.title)).setText(R.string.navigation_view_settings);
        toolbar.setNavigationIcon(DrawableHelper.getNavigationDrawable(getActivity(),
                BoardConfiguration.getInstance().getNavigationIcon()));
        // The host must implement NavigationListener; the cast happens on each click.
        toolbar.setNavigationOnClickListener(v ->
                ((NavigationListener) getActivity()).onNavigationIconClick());
    }
}
