/* Plain stand-in for AgentWeb's WebChromeClient (com.just.agentweb): a no-arg subclass of the platform client, nothing added. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public WebChromeClient() {
    }
}
