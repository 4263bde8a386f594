// Stand-in for Google Play services tasks (the Play services app can't run here): a task whose result is
// known when it is made; success listeners get it on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    /**
     * Activity ignored here; Play services removes the listener when it stops.
     */
    public Task<TResult> addOnSuccessListener(Activity activity, final OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
