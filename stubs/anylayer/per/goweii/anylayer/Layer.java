package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AnyLayer 3.x's Layer: content shown in a full-screen FrameLayout laid over the Activity's decor
 * view. show() inflates the content afresh, binds the click ids, runs the DataBinders and the OnShow listeners,
 * then the in-animator once the content is laid out; dismiss() runs the out-animator and removes it. A tap on
 * the container outside the content, or the back key, dismisses when the layer is cancelable (both by default).
 * Builder methods return the receiver's own type in DialogLayer and PopupLayer.
 */
public abstract class Layer {
    protected final Context mContext;
    @LayoutRes
    private int mContentLayoutId;
    protected boolean mCancelableOnTouchOutside = true;
    protected boolean mCancelableOnKeyBack = true;
    @Nullable
    protected AnimatorCreator mAnimatorCreator;

    private final List<DataBinder> mDataBinders = new ArrayList<>();
    private final List<ClickBinding> mClickBindings = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private final List<OnVisibleChangeListener> mVisibleChangeListeners = new ArrayList<>();

    private Activity mActivity;
    private FrameLayout mContainer;
    private View mContentView;
    private ViewTreeObserver.OnPreDrawListener mPreDrawListener;
    private boolean mShowing;
    private boolean mDrawn;
    private Animator mInAnimator;
    private Animator mOutAnimator;

    protected Layer(Context context) {
        mContext = context;
    }

    // ---- builder ----

    public Layer contentView(@LayoutRes int contentViewId) {
        mContentLayoutId = contentViewId;
        return this;
    }

    /** Runs on every show(), after the content view is created. */
    public Layer bindData(DataBinder dataBinder) {
        if (dataBinder != null) mDataBinders.add(dataBinder);
        return this;
    }

    /** A click on any of these views dismisses the layer; with no ids, a click on the content view does. */
    public Layer onClickToDismiss(@IdRes int... viewIds) {
        return onClickToDismiss(null, viewIds);
    }

    /** Like onClickToDismiss(int...), then passes the click to listener (if any). */
    public Layer onClickToDismiss(@Nullable OnClickListener listener, @IdRes int... viewIds) {
        mClickBindings.add(new ClickBinding(listener, viewIds, true));
        return this;
    }

    /** A click on any of these views (with no ids: the content view) goes to listener; the layer stays. */
    public Layer onClick(OnClickListener listener, @IdRes int... viewIds) {
        mClickBindings.add(new ClickBinding(listener, viewIds, false));
        return this;
    }

    public Layer onDismissListener(@Nullable OnDismissListener listener) {
        if (listener != null) mDismissListeners.add(listener);
        return this;
    }

    public Layer onVisibleChangeListener(@Nullable OnVisibleChangeListener listener) {
        if (listener != null) mVisibleChangeListeners.add(listener);
        return this;
    }

    // ---- state ----

    public boolean isShow() {
        return mShowing;
    }

    /** The content view of the current (or last) show, or null before the first show. */
    public View getContentView() {
        return mContentView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        return mContentView == null ? null : (V) mContentView.findViewById(viewId);
    }

    protected Activity getActivity() {
        if (mActivity == null) mActivity = findActivity(mContext);
        return mActivity;
    }

    protected FrameLayout getContainer() {
        return mContainer;
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) return (Activity) c;
            c = c instanceof ContextWrapper ? ((ContextWrapper) c).getBaseContext() : null;
        }
        throw new IllegalStateException("A layer needs an Activity context, got " + context);
    }

    // ---- show / dismiss ----

    public void show() {
        if (mShowing) return;
        if (mOutAnimator != null) {
            // Shown again while the last exit animation runs: end that dismissal now.
            Animator running = mOutAnimator;
            mOutAnimator = null;
            running.cancel();
            finishDismiss();
        }
        Activity activity = getActivity();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        FrameLayout container = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && mCancelableOnKeyBack) {
                        dismiss();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        container.setFitsSystemWindows(true);
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelableOnTouchOutside) dismiss();
            }
        });

        View content = LayoutInflater.from(mContext).inflate(mContentLayoutId, container, false);
        // Taps on the content that no child takes must not count as taps outside it.
        content.setClickable(true);
        mContainer = container;
        mContentView = content;
        onAttachContent(container, content);
        decor.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        mShowing = true;
        mDrawn = false;

        mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mContainer == null || mContentView == null) return true;
                onContentPreDraw(mContainer, mContentView);
                if (!mDrawn) {
                    mDrawn = true;
                    startInAnimator();
                }
                return true;
            }
        };
        container.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);

        for (ClickBinding binding : mClickBindings) binding.bind(content);
        for (DataBinder binder : new ArrayList<>(mDataBinders)) binder.bindData(this);
        onShown();
        for (OnVisibleChangeListener l : new ArrayList<>(mVisibleChangeListeners)) l.onShow(this);
    }

    private void startInAnimator() {
        if (mAnimatorCreator == null || !mShowing) return;
        mInAnimator = mAnimatorCreator.createInAnimator(mContentView);
        if (mInAnimator != null) mInAnimator.start();
    }

    public void dismiss() {
        if (!mShowing) return;
        mShowing = false;
        if (mInAnimator != null) {
            mInAnimator.cancel();
            mInAnimator = null;
        }
        for (OnDismissListener l : new ArrayList<>(mDismissListeners)) l.onDismissing(this);
        Animator out = null;
        if (mAnimatorCreator != null && mDrawn) out = mAnimatorCreator.createOutAnimator(mContentView);
        if (out == null) {
            finishDismiss();
            return;
        }
        mOutAnimator = out;
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOutAnimator == animation) {
                    mOutAnimator = null;
                    finishDismiss();
                }
            }
        });
        out.start();
    }

    private void finishDismiss() {
        FrameLayout container = mContainer;
        if (container == null) return;
        mContainer = null;
        if (mPreDrawListener != null) {
            ViewTreeObserver vto = container.getViewTreeObserver();
            if (vto.isAlive()) vto.removeOnPreDrawListener(mPreDrawListener);
            mPreDrawListener = null;
        }
        onDismissed();
        if (container.getParent() instanceof ViewGroup) ((ViewGroup) container.getParent()).removeView(container);
        for (OnDismissListener l : new ArrayList<>(mDismissListeners)) l.onDismissed(this);
        for (OnVisibleChangeListener l : new ArrayList<>(mVisibleChangeListeners)) l.onDismiss(this);
    }

    // ---- hooks for the subclasses ----

    /** Puts the content into the (not yet attached) container and styles the container. */
    protected abstract void onAttachContent(FrameLayout container, View content);

    /** Called before each draw while shown, the content laid out. */
    protected void onContentPreDraw(FrameLayout container, View content) {
    }

    /** Called once the layer is attached and bound, before the OnShow listeners. */
    protected void onShown() {
    }

    /** Called when the layer is being removed (after any exit animation), before the dismissed listeners. */
    protected void onDismissed() {
    }

    private final class ClickBinding {
        final OnClickListener listener;
        final int[] ids;
        final boolean dismiss;

        ClickBinding(OnClickListener listener, int[] ids, boolean dismiss) {
            this.listener = listener;
            this.ids = ids == null ? new int[0] : ids;
            this.dismiss = dismiss;
        }

        void bind(View content) {
            if (ids.length == 0) {
                attach(content);
                return;
            }
            for (int id : ids) {
                View view = content.findViewById(id);
                if (view != null) attach(view);
            }
        }

        private void attach(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismiss) dismiss();
                    if (listener != null) listener.onClick(Layer.this, v);
                }
            });
        }
    }

    // ---- callbacks ----

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }
}
