/** Stand-in for RxErrorHandler's ResponseErrorListener (me.jessyan.rxerrorhandler): told of every error a stream ends with. */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;


public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);

    /** A listener that ignores every error. */
    ResponseErrorListener EMPTY = new ResponseErrorListener() {
        @Override
        public void handleResponseError(Context context, Throwable t) {
        }
    };
}
