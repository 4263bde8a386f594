// Stand-in for Google Play services tasks (the Play services app can't run here): called with a task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
