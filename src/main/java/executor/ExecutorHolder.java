/*
 * Holds the app-wide ExecutorProvider in a volatile static field that starts as
 * DefaultExecutorProvider; callers read it through getProvider. The default builds a fixed-size
 * pool for each create call.
 */
package executor;

import app.event.ApiEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 앱 전역에서 사용할 {@link ExecutorProvider}.
 */
public abstract class ExecutorHolder {
    public static final ExecutorProvider DEFAULT_PROVIDER = new DefaultExecutorProvider();
    /**
     * Public and volatile, so it can be swapped at runtime, and every thread that calls
     * getProvider afterwards sees the new value.
     */
    public static volatile ExecutorProvider provider = DEFAULT_PROVIDER;

    public static ExecutorProvider getProvider() {
        return provider;
    }

    public static class DefaultExecutorProvider implements ExecutorProvider {

        public DefaultExecutorProvider() {
            // DO NOTHING
        }

        @Override
        public ExecutorService create(ThreadFactory threadFactory, ApiEvent event) {
            return createPool(1, threadFactory,event);
        }

        // 유휴 상태가 60초 지속되면 코어 쓰레드도 종료되는 고정 크기 풀
        public ExecutorService createPool(int i, ThreadFactory threadFactory, ApiEvent event) {
            // Core and maximum sizes are both i over an unbounded queue, so extra tasks wait
            // instead of adding threads; with i = 1 from create, tasks run one at a time in
            // submission order.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(i, i, 60L
                    , TimeUnit.SECONDS
                    , new LinkedBlockingQueue<Runnable>()
                    , threadFactory);

            // Idle core threads also exit after 60 seconds, so an unused pool holds no threads.
            executor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor setters, so callers cannot resize or
            // reconfigure the pool.
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
