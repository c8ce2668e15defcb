/*
 * Scrolls a RecyclerView continuously by re-posting one Runnable every 16 ms, each run moving the
 * list 2 px on both axes, until stopPolling clears the polling flag.
 */
package com.misavia.saipustu.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    private static final long DELAY_MS = 16;

    private boolean attached;
    private boolean polling;
    PollRunnable pollTask = new PollRunnable(this);

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPolling() {
        // Stopping first removes any pending callback, so repeated starts keep a single chain; two
        // chains would double the speed.
        if (polling) stopPolling();
        attached = true;
        polling = true;
        postDelayed(pollTask, DELAY_MS);
    }

    public void stopPolling() {
        polling = false;
        removeCallbacks(pollTask);
    }

    /**
     * Holds the view weakly so a pending post does not keep a released view alive; at 16 ms per
     * run that is about 62 runs, or about 125 px, per second on each axis.
     */
    private static class PollRunnable implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView view) {
            this.viewRef = new WeakReference<AutoPollRecyclerView>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (null != view) {
                if (view.polling && view.attached) {
                    view.scrollBy(2, 2);
                    view.postDelayed(view.pollTask, DELAY_MS);
                }
            }
        }
    }

}
