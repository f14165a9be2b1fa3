// Stand-in for AndroidEventBus (org.simple:androideventbus): the thread a subscriber method runs on.
package org.simple.eventbus;

/**
 * Only MAIN; AndroidEventBus also has POST and ASYNC.
 */
public enum ThreadMode {
    /** Delivered on the main (UI) thread. */
    MAIN
}
