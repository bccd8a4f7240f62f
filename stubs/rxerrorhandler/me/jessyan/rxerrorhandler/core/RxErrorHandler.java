/** Stand-in for RxErrorHandler's RxErrorHandler (me.jessyan.rxerrorhandler): passes errors to the listener on the main thread. */
package me.jessyan.rxerrorhandler.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class RxErrorHandler {
    private final Context context;
    private final ResponseErrorListener listener;

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener != null ? listener : ResponseErrorListener.EMPTY;
    }

    /** Calls the listener with the error: at once on the main thread, else posted to it. */
    public void handleError(final Throwable t) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.handleResponseError(context, t);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.handleResponseError(context, t);
                }
            });
        }
    }
}
