/*
 * Wraps greenrobot EventBus's default instance, so every post reaches all subscribers registered
 * through this class in the process.
 */
package com.att.amzlibra.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus. Base screens and their subclasses both register, so a subscriber that is
 * already registered (or not registered) is left as it is.
 */
public class xEbs {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // The isRegistered check makes a second register call harmless, which EventBus itself
        // would reject.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
