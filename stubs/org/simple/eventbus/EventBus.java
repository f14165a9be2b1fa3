// Stand-in for AndroidEventBus (org.simple:androideventbus): EventBus. Subscribers are objects with
// one-argument methods annotated @Subscriber; an event reaches each method whose tag equals the
// posted tag and whose parameter type accepts the event. MAIN mode runs on the main looper.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";
    private static volatile EventBus sDefault;

    /** Subscriber object → its subscriber methods, in registration order. */
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    /** Registration order of the subscriber objects. */
    private final List<Object> order = new ArrayList<>();
    /** Events kept for subscribers that register with registerSticky, all under the default tag. */
    private final List<Object> stickyEvents = Collections.synchronizedList(new ArrayList<Object>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    /** A second register of the same object is ignored. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            if (subscribers.containsKey(subscriber)) {
                return;
            }
            subscribers.put(subscriber, findSubscriberMethods(subscriber.getClass()));
            order.add(subscriber);
        }
    }

    /** Registers, then hands the kept sticky events to the subscriber's matching methods. */
    public void registerSticky(Object subscriber) {
        register(subscriber);
        if (subscriber == null) {
            return;
        }
        List<Object> events;
        synchronized (stickyEvents) {
            events = new ArrayList<>(stickyEvents);
        }
        List<Method> methods;
        synchronized (this) {
            methods = subscribers.get(subscriber);
        }
        if (methods == null) {
            return;
        }
        for (Object event : events) {
            for (Method method : methods) {
                // Sticky events are matched here only against the default tag, since this stub
                // keeps no tag with them; AndroidEventBus stores each sticky event with the tag
                // given to postSticky and matches on that tag.
                if (matches(method, event, DEFAULT_TAG)) {
                    deliver(subscriber, method, event);
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (this) {
            if (subscribers.remove(subscriber) != null) {
                order.remove(subscriber);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Object> targets;
        List<List<Method>> targetMethods = new ArrayList<>();
        synchronized (this) {
            targets = new ArrayList<>(order);
            for (Object target : targets) {
                targetMethods.add(subscribers.get(target));
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            for (Method method : targetMethods.get(i)) {
                if (matches(method, event, tag)) {
                    deliver(targets.get(i), method, event);
                }
            }
        }
    }

    /** The kept sticky events; callers clear it when they are done with them. */
    public List<Object> getStickyEvents() {
        // AndroidEventBus fills its sticky events through postSticky, which this stub lacks; here
        // the list changes only through this returned reference.
        return stickyEvents;
    }

    private static boolean matches(Method method, Object event, String tag) {
        String methodTag = method.getAnnotation(Subscriber.class).tag();
        return methodTag.equals(tag) && box(method.getParameterTypes()[0]).isInstance(event);
    }

    private void deliver(final Object subscriber, final Method method, final Object event) {
        // MAIN is the only mode: run at once on the main thread, otherwise post to its looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The method's mode is never read, so every delivery lands on the main thread;
            // AndroidEventBus runs POST methods on the posting thread and ASYNC ones on a
            // background thread.
            invoke(subscriber, method, event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    invoke(subscriber, method, event);
                }
            });
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        synchronized (this) {
            // Skip subscribers that unregistered before a posted delivery ran.
            if (!subscribers.containsKey(subscriber)) {
                return;
            }
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /** Annotated one-argument methods of the class and its superclasses, up to the framework's. */
    private static List<Method> findSubscriberMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        List<String> overridable = new ArrayList<>();
        for (Class<?> c = type; c != null && !isFrameworkClass(c.getName()); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscriber.class) && method.getParameterTypes().length == 1) {
                    // An override found in a subclass already stands for the superclass method.
                    String signature = method.getName() + "(" + method.getParameterTypes()[0].getName() + ")";
                    boolean isPrivate = Modifier.isPrivate(method.getModifiers());
                    if (!isPrivate && overridable.contains(signature)) {
                        continue;
                    }
                    if (!isPrivate) {
                        overridable.add(signature);
                    }
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
