package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

/** Stand-in for AnyLayer 3.x's AnyLayer: the factory for dialog and popup layers. */
public final class AnyLayer {
    private AnyLayer() {
    }

    /** A dialog over the whole Activity that the context is (or wraps). */
    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    /** A popup anchored to targetView, by default just below it and horizontally centred. */
    public static PopupLayer popup(View targetView) {
        return new PopupLayer(targetView);
    }
}
