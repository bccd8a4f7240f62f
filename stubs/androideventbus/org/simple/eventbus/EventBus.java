/**
 * Stand-in for AndroidEventBus' EventBus (org.simple.eventbus): post(event, tag) calls, on the main thread, every
 * registered object's @Subscriber methods (private ones too) with that tag whose one parameter accepts the event
 * (primitive parameters take their boxed values).
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();
    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<>();

    static {
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(byte.class, Byte.class);
        BOXES.put(char.class, Character.class);
        BOXES.put(short.class, Short.class);
        BOXES.put(int.class, Integer.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(double.class, Double.class);
    }

    /** One @Subscriber method of one registered object. */
    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> paramType;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            Class<?> p = method.getParameterTypes()[0];
            this.paramType = p.isPrimitive() ? BOXES.get(p) : p;
        }

        boolean accepts(Object event, String eventTag) {
            if (!tag.equals(eventTag)) return false;
            if (event == null) return !method.getParameterTypes()[0].isPrimitive();
            return paramType.isInstance(event);
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registers every @Subscriber method of the object's class and its superclasses (once per object). */
    public void register(Object subscriber) {
        if (subscriber == null) return;
        List<Subscription> found = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber annotation = m.getAnnotation(Subscriber.class);
                if (annotation == null || Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 1) {
                    continue;
                }
                m.setAccessible(true);
                found.add(new Subscription(subscriber, m, annotation.tag()));
            }
        }
        synchronized (this) {
            if (isRegistered(subscriber)) return;
            subscriptions.addAll(found);
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).target == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) return true;
        }
        return false;
    }

    /** Forgets every subscriber (BaseApplication calls this when a new application starts). */
    public synchronized void clear() {
        subscriptions.clear();
    }

    public void post(final Object event, final String tag) {
        final List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.accepts(event, tag)) targets.add(s);
            }
        }
        if (targets.isEmpty()) return;
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (Subscription s : targets) {
                    invoke(s, event);
                }
            }
        };
        // Every delivery here runs on the main thread, immediately or through a Handler;
        // AndroidEventBus instead follows each Subscriber's ThreadMode (MAIN, POST or ASYNC).
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }

    private static void invoke(Subscription s, Object event) {
        try {
            s.method.invoke(s.target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.");
    }
}
