/* Stand-in for AgentWeb, which is not served here: a chrome-client middleware; with no chain behind it, every call
 * goes on to the plain WebChromeClient behaviour. */
package com.just.agentweb;

import android.webkit.WebChromeClient;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
