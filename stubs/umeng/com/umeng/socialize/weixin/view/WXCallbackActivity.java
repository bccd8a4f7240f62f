/*
 * Plain stand-in for Umeng share's WXCallbackActivity (com.umeng.socialize.weixin.view): no
 * WeChat share is ever started, so there is no callback to handle and it finishes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    public WXCallbackActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
