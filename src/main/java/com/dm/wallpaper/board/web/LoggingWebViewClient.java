/*
 * An AgentWeb middleware web client that logs every URL-loading decision with a running count and
 * returns the base class's result, so loading behavior is unchanged.
 */
package com.dm.wallpaper.board.web;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebClientBase;

public class LoggingWebViewClient extends MiddlewareWebClientBase {

    /**
     * Static, so one count is shared by all instances and both overloads; it starts at 1 and is
     * read before the increment, so the first log shows "c:1".
     */
    private static int requestCount = 1;

    /**
     * This overload exists only on API 21 and up; older versions use the String overload below,
     * which advances the same counter.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.i("Info", "MiddlewareWebViewClient -- >  shouldOverrideUrlLoading:" + request.getUrl().toString() + "  c:" + (requestCount++));
        return super.shouldOverrideUrlLoading(view, request);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("Info", "MiddlewareWebViewClient -- >  shouldOverrideUrlLoading:" +url+ "  c:" + (requestCount++));
        return super.shouldOverrideUrlLoading(view, url);
    }
}
