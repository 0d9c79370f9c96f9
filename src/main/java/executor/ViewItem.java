package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's work queue: one worker thread runs the tasks in order. */
public class ViewItem {

    public final String name;
    private final ExecutorService service;

    public ViewItem(String name, ThreadPoolFactory factory) {
        this.name = name;
        this.service = Executors.newSingleThreadExecutor(factory);
    }

    public void execute(Runnable task) {
        service.execute(task);
    }
}
