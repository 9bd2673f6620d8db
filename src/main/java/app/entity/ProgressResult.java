package app.entity;

/**
 * A step of a long task: its progress (0 to 100) and, once done, its result.
 */
public class ProgressResult<T> {
    private final int progress;
    private final T result;

    public ProgressResult(int progress, T result) {
        this.progress = progress;
        this.result = result;
    }

    public int getProgress() {
        return progress;
    }

    public T getResult() {
        return result;
    }
}
