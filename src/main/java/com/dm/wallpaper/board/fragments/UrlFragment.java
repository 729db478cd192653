/*
 * Creates a WebView in code with JavaScript on and logging clients, then loads the url from the
 * arguments. The activity routes key presses through handleKeyDown, so back steps through the page
 * history before the activity sees it.
 */
package com.dm.wallpaper.board.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dm.wallpaper.board.web.LoggingWebChromeClient;
import com.dm.wallpaper.board.web.LoggingWebViewClient;

/**
 * Shows the URL in the arguments' "url_key" in a WebView. Back goes through the page history first.
 */
public class UrlFragment extends Fragment {

    /**
     * Holds the view from the latest onCreateView; handleKeyDown acts on it.
     */
    private WebView webView;

    /**
     * The bundle itself becomes the arguments, so keys put into it before the fragment starts are
     * read.
     */
    public static UrlFragment newInstance(Bundle bundle) {
        UrlFragment fragment = new UrlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoggingWebViewClient());
        webView.setWebChromeClient(new LoggingWebChromeClient());
        // Requires arguments set through newInstance. getString returns null when "url_key" is
        // absent.
        webView.loadUrl(getArguments().getString("url_key"));
        return webView;
    }

    /**
     * Back goes to the previous page while there is one. Returns false otherwise, so the activity
     * handles the key.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Before the view exists webView is null, so this returns false. Example: after loading A
        // and then B, back returns to A and gives true; the next back finds no history and gives
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
