/*
 * Marks every fragment as retained across configuration changes as soon as its FragmentManager
 * reports it created, and does nothing on destroy.
 */
package com.zenvevel.common.config

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentLifecycleCallbacksImpl : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        //After the fragment is created, set setRetainInstance to true
        f.retainInstance = true
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {

    }
}
