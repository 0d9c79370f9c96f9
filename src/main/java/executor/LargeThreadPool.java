/*
 * Runs tasks on a cached pool whose threads come from a ThreadPoolFactory: idle threads are
 * reused, and a new thread is made whenever all are busy.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's pool for longer tasks, several at once. */
public class LargeThreadPool {

    public final String name;
    private final ExecutorService service;

    public LargeThreadPool(String name, ThreadPoolFactory factory) {
        this.name = name;
        this.service = Executors.newCachedThreadPool(factory);
    }

    public void execute(Runnable task) {
        service.execute(task);
    }
}
