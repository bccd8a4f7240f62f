package per.goweii.anylayer;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for AnyLayer 3.x's DialogLayer: the content placed by gravity (centre by default) over a background
 * colour (none by default), with optional enter/exit animators and keeping focused fields above the keyboard.
 */
public class DialogLayer extends Layer {
    @ColorRes
    private int mBackgroundColorRes;
    private int mGravity = Gravity.NO_GRAVITY;
    private EditText[] mSoftInputEdits;
    private ViewTreeObserver mSoftInputObserver;

    private final ViewTreeObserver.OnGlobalLayoutListener mSoftInputLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    adjustForSoftInput();
                }
            };
    private final ViewTreeObserver.OnGlobalFocusChangeListener mSoftInputFocusListener =
            new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    adjustForSoftInput();
                }
            };

    public DialogLayer(Context context) {
        super(context);
    }

    // ---- DialogLayer builders ----

    /** The colour laid over the whole screen behind the content. */
    public DialogLayer backgroundColorRes(@ColorRes int colorRes) {
        mBackgroundColorRes = colorRes;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnKeyBack = cancelable;
        return this;
    }

    /** Gravity of the content on the screen (android.view.Gravity); Gravity.CENTER when not set. */
    public DialogLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public DialogLayer contentAnimator(@Nullable AnimatorCreator creator) {
        mAnimatorCreator = creator;
        return this;
    }

    /**
     * While one of these fields has focus and the keyboard covers the bottom of the content, the content is
     * moved up just enough to show it. Applies to the current show (or the next one if not shown).
     */
    public DialogLayer compatSoftInput(EditText... editTexts) {
        mSoftInputEdits = editTexts;
        if (isShow()) installSoftInput();
        return this;
    }

    /** Hides the keyboard and stops moving the content for it. */
    public DialogLayer removeSoftInput() {
        uninstallSoftInput();
        View decor = getActivity().getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(decor.getWindowToken(), 0);
        mSoftInputEdits = null;
        return this;
    }

    // ---- Layer builders, returning DialogLayer ----

    @Override
    public DialogLayer contentView(@LayoutRes int contentViewId) {
        super.contentView(contentViewId);
        return this;
    }

    @Override
    public DialogLayer bindData(DataBinder dataBinder) {
        super.bindData(dataBinder);
        return this;
    }

    @Override
    public DialogLayer onClickToDismiss(@IdRes int... viewIds) {
        super.onClickToDismiss(viewIds);
        return this;
    }

    @Override
    public DialogLayer onClickToDismiss(@Nullable OnClickListener listener, @IdRes int... viewIds) {
        super.onClickToDismiss(listener, viewIds);
        return this;
    }

    @Override
    public DialogLayer onClick(OnClickListener listener, @IdRes int... viewIds) {
        super.onClick(listener, viewIds);
        return this;
    }

    @Override
    public DialogLayer onDismissListener(@Nullable OnDismissListener listener) {
        super.onDismissListener(listener);
        return this;
    }

    @Override
    public DialogLayer onVisibleChangeListener(@Nullable OnVisibleChangeListener listener) {
        super.onVisibleChangeListener(listener);
        return this;
    }

    // ---- placing ----

    protected void applyBackground(FrameLayout container) {
        if (mBackgroundColorRes != 0) {
            container.setBackgroundColor(ContextCompat.getColor(mContext, mBackgroundColorRes));
        }
    }

    @Override
    protected void onAttachContent(FrameLayout container, View content) {
        applyBackground(container);
        FrameLayout.LayoutParams lp = frameParams(content);
        if (mGravity != Gravity.NO_GRAVITY) lp.gravity = mGravity;
        else if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = Gravity.CENTER;
        container.addView(content, lp);
    }

    /** The content's own layout params (from its layout file) as FrameLayout params. */
    protected static FrameLayout.LayoutParams frameParams(View content) {
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) return (FrameLayout.LayoutParams) lp;
        if (lp instanceof ViewGroup.MarginLayoutParams) return new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        if (lp != null) return new FrameLayout.LayoutParams(lp);
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // ---- soft input ----

    @Override
    protected void onShown() {
        if (mSoftInputEdits != null) installSoftInput();
    }

    @Override
    protected void onDismissed() {
        uninstallSoftInput();
        mSoftInputEdits = null;
    }

    private void installSoftInput() {
        if (mSoftInputObserver != null) return;
        mSoftInputObserver = getActivity().getWindow().getDecorView().getViewTreeObserver();
        mSoftInputObserver.addOnGlobalLayoutListener(mSoftInputLayoutListener);
        mSoftInputObserver.addOnGlobalFocusChangeListener(mSoftInputFocusListener);
        adjustForSoftInput();
    }

    private void uninstallSoftInput() {
        if (mSoftInputObserver != null && mSoftInputObserver.isAlive()) {
            mSoftInputObserver.removeOnGlobalLayoutListener(mSoftInputLayoutListener);
            mSoftInputObserver.removeOnGlobalFocusChangeListener(mSoftInputFocusListener);
        }
        mSoftInputObserver = null;
        FrameLayout container = getContainer();
        if (container != null) container.scrollTo(0, 0);
    }

    private void adjustForSoftInput() {
        FrameLayout container = getContainer();
        View content = getContentView();
        if (container == null || content == null || mSoftInputEdits == null) return;
        boolean focused = false;
        for (EditText edit : mSoftInputEdits) {
            if (edit != null && edit.isFocused()) focused = true;
        }
        int shift = 0;
        if (focused) {
            Rect visible = new Rect();
            container.getWindowVisibleDisplayFrame(visible);
            int[] loc = new int[2];
            content.getLocationOnScreen(loc);
            // Bottom of the content where it would be without the current shift.
            int bottom = loc[1] + container.getScrollY() + content.getHeight();
            shift = Math.max(0, bottom - visible.bottom);
        }
        // Scrolling the container moves the content but leaves the background in place.
        if (container.getScrollY() != shift) container.scrollTo(0, shift);
    }
}
