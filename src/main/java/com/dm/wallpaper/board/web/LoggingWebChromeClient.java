/*
 * An AgentWeb middleware chrome client that logs JavaScript alerts and progress changes and
 * otherwise keeps the base class's behavior.
 */
package com.dm.wallpaper.board.web;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

public class LoggingWebChromeClient extends MiddlewareWebChromeBase {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        Log.i("Info", "onJsAlert:" + url);
        // Returning the base result leaves the alert's handling unchanged; only the page URL is
        // logged, not the message.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only the event is logged, not the progress value.
        Log.i("Info", "onProgressChanged:");
    }


}
