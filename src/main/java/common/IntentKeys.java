/*
 * Shares one extra key and one process-wide single-thread executor, so background jobs run one at
 * a time in the order they were submitted.
 */
package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IntentKeys {
    /** Extra that carries a photo's file path between screens. */
    public static final String PATH = "path";
    /** Runs file work off the main thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
