package com.zenvevel.common.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import uk.co.senab.photoview.PhotoView;

/**
 * A zoomable photo that, when not zoomed in, follows a downward drag of one finger; let go past a
 * quarter of its height it calls the exit listener, else it springs back.
 */
public class DragPhotoView extends PhotoView {

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float w, float h);
    }

    private OnExitListener mExitListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public DragPhotoView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnExitListener(OnExitListener listener) {
        mExitListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mDragging && event.getPointerCount() == 1 && getScale() <= getMinimumScale()
                        && dy > mTouchSlop && dy > Math.abs(dx)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    setTranslationX(dx);
                    setTranslationY(Math.max(dy, 0));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (getTranslationY() > getHeight() / 4f && mExitListener != null) {
                        mExitListener.onExit(this, getTranslationX(), getTranslationY(), getWidth(), getHeight());
                    } else {
                        animate().translationX(0).translationY(0).start();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
