/* Stand-in for Play services Tasks (small working replacement): a completed task; listeners run on the activity's thread. */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;

public class Task<T> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<T> addOnCompleteListener(Activity activity, final OnCompleteListener<T> listener) {
        // Kept past onStop, unlike Play services.
        new Handler(activity.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
