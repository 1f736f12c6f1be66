/*
 * Stand-in for org.simple.eventbus.EventBus (AndroidEventBus, not served by the registry), written
 * from its callers: register() finds the @Subscriber methods of an object and its superclasses (an
 * override counts once); post() calls every registered method whose parameter type accepts the
 * event and whose tag is the default one, on the thread its ThreadMode names; unregister() removes
 * the object's methods.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "eventbus-async");
            t.setDaemon(true);
            return t;
        }
    });

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) return;
        }
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android.")
                && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber annotation = m.getAnnotation(Subscriber.class);
                if (annotation == null || m.getParameterTypes().length != 1
                        || !seen.add(m.getName() + m.getParameterTypes()[0].getName())) continue;
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, annotation));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).subscriber == subscriber) subscriptions.remove(i);
        }
    }

    public void post(Object event) {
        if (event == null) return;
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (DEFAULT_TAG.equals(s.annotation.tag()) && s.method.getParameterTypes()[0].isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        for (final Subscription s : targets) {
            final Object e = event;
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    s.invoke(e);
                }
            };
            switch (s.annotation.mode()) {
                case ASYNC:
                    async.execute(call);
                    break;
                case MAIN:
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        new Handler(Looper.getMainLooper()).post(call);
                        break;
                    }
                    call.run();
                    break;
                default:
                    call.run();
                    break;
            }
        }
    }

    private static class Subscription {
        final Object subscriber;
        final Method method;
        final Subscriber annotation;

        Subscription(Object subscriber, Method method, Subscriber annotation) {
            this.subscriber = subscriber;
            this.method = method;
            this.annotation = annotation;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
