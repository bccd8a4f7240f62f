/* Plain stand-in for Umeng share's ShareAction (com.umeng.socialize): only the type, which the app's share sheet takes; it shares nothing. */
package com.umeng.socialize;

public class ShareAction {
}
