package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewAnimationUtils;

/** Stand-in for AnyLayer 3.x's AnimatorHelper: ready-made enter / exit animators for a view. */
public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    /** A circle growing from (centerX, centerY) in the view until it covers the whole view. */
    public static Animator createCircularRevealInAnim(View target, int centerX, int centerY) {
        return ViewAnimationUtils.createCircularReveal(target, centerX, centerY, 0, coverRadius(target, centerX, centerY));
    }

    /** The reverse: the visible circle shrinks to (centerX, centerY). */
    public static Animator createCircularRevealOutAnim(View target, int centerX, int centerY) {
        return ViewAnimationUtils.createCircularReveal(target, centerX, centerY, coverRadius(target, centerX, centerY), 0);
    }

    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f);
    }

    /** Slides up by the view's height into place while fading in. */
    public static Animator createBottomAlphaInAnim(View target) {
        return ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, target.getHeight(), 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
    }

    /** Slides down by the view's height while fading out. */
    public static Animator createBottomAlphaOutAnim(View target) {
        return ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, target.getTranslationY(), target.getHeight()),
                PropertyValuesHolder.ofFloat(View.ALPHA, target.getAlpha(), 0f));
    }

    /** Distance from the centre to the farthest corner of the view. */
    private static float coverRadius(View target, int cx, int cy) {
        int w = target.getWidth();
        int h = target.getHeight();
        float dx = Math.max(cx, w - cx);
        float dy = Math.max(cy, h - cy);
        return (float) Math.hypot(dx, dy);
    }
}
