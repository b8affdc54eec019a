/* Stand-in for RxErrorHandler (library not served): the app-wide place a failed stream's error goes. */
package me.jessyan.rxerrorhandler.core;

import android.util.Log;

public class RxErrorHandler {
    /**
     * The app sets no error listener, so an error is only written to the log.
     */
    public void handleError(Throwable throwable) {
        Log.w("RxErrorHandler", "stream failed", throwable);
    }
}
