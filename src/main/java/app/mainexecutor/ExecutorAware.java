package app.mainexecutor;

/**
 * The default method casts this to ExecutorHost, so only that class may implement the interface.
 */
public interface ExecutorAware {
    // Runs the task on the host's serial executor.
    default void execute(Runnable runnable) {
        ((ExecutorHost) this).serialExecutor.execute(runnable);
    }
}
