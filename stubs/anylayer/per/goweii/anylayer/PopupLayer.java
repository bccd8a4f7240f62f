package per.goweii.anylayer;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * Stand-in for AnyLayer 3.x's PopupLayer: a DialogLayer whose content is placed next to a target view
 * (by default just below it, horizontally centred on it, kept inside the screen). No background unless set.
 */
public class PopupLayer extends DialogLayer {
    private final View mTarget;
    private Align.Direction mDirection = Align.Direction.VERTICAL;
    private Align.Horizontal mHorizontal = Align.Horizontal.CENTER;
    private Align.Vertical mVertical = Align.Vertical.BELOW;
    private boolean mInside = true;

    public PopupLayer(View targetView) {
        super(targetView.getContext());
        mTarget = targetView;
    }

    // ---- PopupLayer builders ----

    /**
     * The main axis: when the content does not fit on the chosen side of the target along this axis
     * (BELOW/ABOVE for VERTICAL, TO_RIGHT/TO_LEFT for HORIZONTAL), it goes on the other side if it fits there.
     */
    public PopupLayer direction(Align.Direction direction) {
        mDirection = direction;
        return this;
    }

    public PopupLayer horizontal(Align.Horizontal horizontal) {
        mHorizontal = horizontal;
        return this;
    }

    public PopupLayer vertical(Align.Vertical vertical) {
        mVertical = vertical;
        return this;
    }

    /** true keeps the whole content inside the screen. */
    public PopupLayer inside(boolean inside) {
        mInside = inside;
        return this;
    }

    // ---- builders, returning PopupLayer ----

    @Override
    public PopupLayer cancelableOnTouchOutside(boolean cancelable) {
        super.cancelableOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public PopupLayer cancelableOnClickKeyBack(boolean cancelable) {
        super.cancelableOnClickKeyBack(cancelable);
        return this;
    }

    @Override
    public PopupLayer contentAnimator(@Nullable AnimatorCreator creator) {
        super.contentAnimator(creator);
        return this;
    }

    @Override
    public PopupLayer contentView(@LayoutRes int contentViewId) {
        super.contentView(contentViewId);
        return this;
    }

    @Override
    public PopupLayer bindData(DataBinder dataBinder) {
        super.bindData(dataBinder);
        return this;
    }

    @Override
    public PopupLayer onClickToDismiss(@Nullable OnClickListener listener, @IdRes int... viewIds) {
        super.onClickToDismiss(listener, viewIds);
        return this;
    }

    // ---- placing ----

    @Override
    protected void onAttachContent(FrameLayout container, View content) {
        applyBackground(container);
        FrameLayout.LayoutParams lp = frameParams(content);
        lp.gravity = Gravity.TOP | Gravity.START;
        container.addView(content, lp);
    }

    @Override
    protected void onContentPreDraw(FrameLayout container, View content) {
        int[] c = new int[2];
        int[] t = new int[2];
        container.getLocationInWindow(c);
        mTarget.getLocationInWindow(t);
        int left = t[0] - c[0];
        int top = t[1] - c[1];
        int right = left + mTarget.getWidth();
        int bottom = top + mTarget.getHeight();
        int w = content.getWidth();
        int h = content.getHeight();
        int cw = container.getWidth();
        int ch = container.getHeight();

        Align.Horizontal horizontal = mHorizontal;
        Align.Vertical vertical = mVertical;
        if (mDirection == Align.Direction.VERTICAL) {
            if (vertical == Align.Vertical.BELOW && bottom + h > ch && top - h >= 0) vertical = Align.Vertical.ABOVE;
            else if (vertical == Align.Vertical.ABOVE && top - h < 0 && bottom + h <= ch) vertical = Align.Vertical.BELOW;
        } else {
            if (horizontal == Align.Horizontal.TO_RIGHT && right + w > cw && left - w >= 0) horizontal = Align.Horizontal.TO_LEFT;
            else if (horizontal == Align.Horizontal.TO_LEFT && left - w < 0 && right + w <= cw) horizontal = Align.Horizontal.TO_RIGHT;
        }

        int x;
        switch (horizontal) {
            case TO_LEFT: x = left - w; break;
            case TO_RIGHT: x = right; break;
            case ALIGN_LEFT: x = left; break;
            case ALIGN_RIGHT: x = right - w; break;
            default: x = (left + right - w) / 2; break;
        }
        int y;
        switch (vertical) {
            case ABOVE: y = top - h; break;
            case BELOW: y = bottom; break;
            case ALIGN_TOP: y = top; break;
            case ALIGN_BOTTOM: y = bottom - h; break;
            default: y = (top + bottom - h) / 2; break;
        }
        if (mInside) {
            x = Math.max(0, Math.min(x, cw - w));
            y = Math.max(0, Math.min(y, ch - h));
        }
        if (content.getX() != x) content.setX(x);
        if (content.getY() != y) content.setY(y);
    }
}
