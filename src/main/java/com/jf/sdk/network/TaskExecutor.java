/*
 * Holds one lazily created fixed thread pool on which HttpClient queues every request task;
 * getInstance uses double-checked locking on a volatile field so only one pool is built.
 */
package com.jf.sdk.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private ExecutorService executor = null;

    private static byte[] lock = new byte[0];
    private static volatile TaskExecutor instance;

    private TaskExecutor() {
        int processorNum = Runtime.getRuntime().availableProcessors();

        // The pool gets four threads per processor, for example 32 on an 8-core device.
        executor = Executors.newFixedThreadPool(processorNum * 4);
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

}
