/** Stand-in for MVPArms' IView (com.jess.arms): what a presenter may ask of its view. */
package com.jess.arms.mvp;

import android.content.Intent;


import com.jess.arms.utils.ArmsUtils;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(String message);

    /** Starts the activity through AppManager (BaseActivity and BaseFragment start it themselves). */
    default void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    default void killMyself() {
    }
}
