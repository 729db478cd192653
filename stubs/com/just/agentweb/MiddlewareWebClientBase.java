/* Stand-in for AgentWeb, which is not served here: a web-client middleware; with no chain behind it, every call goes
 * on to the plain WebViewClient behaviour. */
package com.just.agentweb;

import android.webkit.WebViewClient;

public class MiddlewareWebClientBase extends WebViewClient {
}
