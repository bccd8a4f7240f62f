/* Plain stand-in for Umeng share's ShareAction (com.umeng.socialize): only the type, bound to the activity it was made for; it shares nothing. */
package com.umeng.socialize;

import android.app.Activity;

public class ShareAction {

    private final Activity activity;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
