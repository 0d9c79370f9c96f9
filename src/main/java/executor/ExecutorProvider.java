package executor;

import app.event.ApiEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Creates the executor services used for background work.
 */
public interface ExecutorProvider {

    ExecutorService create(ThreadFactory threadFactory, ApiEvent event);
}
