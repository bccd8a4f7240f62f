/*
 * Styles the system bars with ImmersionBar for an activity, fragment or dialog fragment. Each
 * method creates a builder bound to its host and sets either fixed font and icon darkness or a bar
 * colour with automatic dark mode. init() ends every chain and applies the settings made before
 * it.
 */
package com.zenvevel.common.util

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar

object ImmersionBarUtil {


    /**
     * When the decor view is not created yet, or has no content view, the call returns without
     * styling anything. Call it after the layout is set.
     */
    fun setStatusBarDarkFont(aty: Activity) {
        // ImmersionBar 3.2 needs the window's content view, which the window's own decor layout does not have yet.
        if (aty.window.peekDecorView()?.findViewById<View>(android.R.id.content) == null) return
        ImmersionBar.with(aty).statusBarDarkFont(true) //状态栏深色字体
            .navigationBarDarkIcon(true).init()
    }

    /**
     * Gives light status bar text but keeps the navigation bar icons dark. Unlike the dark-font
     * Activity variant, it has no decor-view check.
     */
    fun setStatusBarLightFont(aty: Activity) {
        ImmersionBar.with(aty).statusBarDarkFont(false) //状态栏浅色字体
            .navigationBarDarkIcon(true).init()
    }

    fun setStatusBarDarkFont(frag: Fragment) {
        ImmersionBar.with(frag).statusBarDarkFont(true) //状态栏深色字体
            .navigationBarDarkIcon(true).init()
    }

    /**
     * DialogFragment is a Fragment subclass, so Kotlin overload resolution sends dialog fragments
     * here rather than to the Fragment overload.
     */
    fun setStatusBarDarkFont(dialogFrag: DialogFragment) {
        ImmersionBar.with(dialogFrag).statusBarDarkFont(true) //状态栏深色字体
            .navigationBarDarkIcon(true).init()
    }

    /**
     * fitsSystemWindows(false) lets the content draw under the bar. autoStatusBarDarkModeEnable
     * lets ImmersionBar choose the font darkness from the colour given by statusBarColorId.
     */
    fun setAutoStatusBarDarkMode(aty: Activity, statusBarColorId: Int) {
        ImmersionBar.with(aty).fitsSystemWindows(false)
            .statusBarColor(statusBarColorId).autoStatusBarDarkModeEnable(true).init()
    }

    fun setAutoStatusBarDarkMode(frag: Fragment, statusBarColorId: Int) {
        ImmersionBar.with(frag).fitsSystemWindows(false)
            .statusBarColor(statusBarColorId).autoStatusBarDarkModeEnable(true).init()
    }

    fun setAutoNavigationBarDarkMode(aty: Activity, navigationBarColorId: Int) {
        ImmersionBar.with(aty).fitsSystemWindows(false)
            .navigationBarColor(navigationBarColorId).autoNavigationBarDarkModeEnable(true).init()
    }

    /**
     * Combines the status and navigation bar variants with one automatic dark-mode switch for both
     * bars.
     */
    fun setAutoDarkMode(aty: Activity, statusBarColorId: Int, navigationBarColorId: Int) {
        ImmersionBar.with(aty).fitsSystemWindows(false)
            .statusBarColor(statusBarColorId)
            .navigationBarColor(navigationBarColorId).autoDarkModeEnable(true).init()
    }
}
