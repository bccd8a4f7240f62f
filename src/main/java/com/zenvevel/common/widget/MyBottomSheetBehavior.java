package com.zenvevel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The behaviour of the project list's bottom sheet on the home map
 * ({@code app:layout_behavior="com.zenvevel.common.widget.MyBottomSheetBehavior"} on a direct
 * child of a CoordinatorLayout).
 * <p>
 * It is material's BottomSheetBehavior with a real half-expanded stop: unless the layout sets
 * {@code app:behavior_fitToContents} itself, the sheet does not fit its contents, so it rests
 * collapsed (peek height), half expanded ({@code behavior_halfExpandedRatio} of the parent,
 * 0.5 by default) or expanded (top of the parent). The states are the
 * {@code BottomSheetBehavior.STATE_*} constants.
 */
public class MyBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private static final String ATTR_FIT_TO_CONTENTS = "behavior_fitToContents";

    public MyBottomSheetBehavior() {
        super();
        setFitToContents(false);
    }

    public MyBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!hasAttribute(attrs, ATTR_FIT_TO_CONTENTS)) {
            setFitToContents(false);
        }
    }

    private static boolean hasAttribute(@Nullable AttributeSet attrs, String name) {
        if (attrs == null) return false;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return true;
        }
        return false;
    }

    /**
     * The MyBottomSheetBehavior of a direct CoordinatorLayout child.
     *
     * @throws IllegalArgumentException if the view is not a CoordinatorLayout child or has
     *                                  another behaviour
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> MyBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof MyBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with MyBottomSheetBehavior");
        }
        return (MyBottomSheetBehavior<V>) behavior;
    }

    /**
     * Makes {@code callback} the only callback (it replaces those set or added before); null
     * leaves none.
     */
    @SuppressWarnings("deprecation")
    public void setBottomSheetCallback(@Nullable BottomSheetCallback callback) {
        super.setBottomSheetCallback(callback);
    }

    /**
     * Told of state changes ({@code BottomSheetBehavior.STATE_*}) and of the slide offset: 0 when
     * collapsed, 1 when expanded, below 0 towards hidden. Pass it to
     * {@link #setBottomSheetCallback} or {@link #addBottomSheetCallback}.
     */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        @Override
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }
}
