/*
 * Runs one delayed callback on the main thread and keeps its Disposable, so that a pending call
 * can be dropped with cancel().
 */
package com.zenvevel.common.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One delayed call on the main thread, cancelled with cancel().
 */
public class RxTimer {
    private Disposable disposable;

    public void timer(long milliseconds, final IRxNext next) {
        // Cancelling first means each RxTimer has at most one call pending, and a new timer
        // replaces the older one.
        cancel();
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
