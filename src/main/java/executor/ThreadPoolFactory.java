/*
 * Creates each pool thread with a numbered name such as prefix-1, then prefix-2, and attaches the
 * uncaught-exception callback if one has been set.
 */
package executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the SDK's worker threads and hands their failures to a callback. */
public class ThreadPoolFactory implements ThreadFactory {

    private final String prefix;
    private final AtomicInteger count = new AtomicInteger();
    private Thread.UncaughtExceptionHandler callback;

    public ThreadPoolFactory(String prefix) {
        this.prefix = prefix;
    }

    public void setCallback(ThreadCallback callback) {
        this.callback = callback;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
        // Only threads made after setCallback get the handler; threads made earlier keep the
        // default.
        if (callback != null) thread.setUncaughtExceptionHandler(callback);
        return thread;
    }
}
