package asynctask;

/**
 * Pairs a task with the values it posts; InternalHandler reads data[0] as the result.
 */
public final class AsyncTaskResult {
    public final BaseAsyncTask task;
    public final Object[] data;

    public AsyncTaskResult(BaseAsyncTask task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
