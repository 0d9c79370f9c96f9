package executor;

import app.log.ZalvitraLog;

/** Reports an uncaught failure on one of the SDK's worker threads. */
public class ThreadCallback implements Thread.UncaughtExceptionHandler {

    public static final String TAG = ZalvitraLog.createTag(ThreadCallback.class);

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        ZalvitraLog.errorWithCause(TAG, "Uncaught exception on " + thread.getName(), throwable);
    }
}
