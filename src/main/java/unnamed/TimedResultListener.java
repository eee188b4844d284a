package unnamed;

/**
 * Callback that receives a ConvertInput result together with the execution time that produced it.
 */
public interface TimedResultListener {
    void onResult(long executeTime, ConvertInput result);
}
