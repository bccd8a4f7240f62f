/**
 * Stand-in for MVPArms' RxLifecycleUtils (com.jess.arms): bindToLifecycle ends a stream (it completes) when the
 * view, if it is an androidx LifecycleOwner, reaches ON_DESTROY.
 */
package com.jess.arms.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        // MVPArms throws IllegalArgumentException for a view that isn't Lifecycleable; this stub
        // passes the stream through unbound.
        if (!(view instanceof LifecycleOwner)) {
            return new ObservableTransformer<T, T>() {
                @Override
                public ObservableSource<T> apply(Observable<T> upstream) {
                    return upstream;
                }
            };
        }
        final Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        final Observable<Boolean> destroyed = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                final LifecycleEventObserver observer = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        // Every stream ends on ON_DESTROY here; MVPArms, through RxLifecycle, ends
                        // it at the event opposite the one it was bound in.
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            emitter.onNext(Boolean.TRUE);
                        }
                    }
                };
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (emitter.isDisposed()) return;
                        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                            emitter.onNext(Boolean.TRUE);
                        } else {
                            lifecycle.addObserver(observer);
                        }
                    }
                });
                emitter.setCancellable(() -> onMainThread(() -> lifecycle.removeObserver(observer)));
            }
        });
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(destroyed);
            }
        };
    }

    private static void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
