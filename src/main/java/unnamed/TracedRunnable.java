package unnamed;

/**
 * Wraps a Runnable so that it runs within the trace span captured at construction.
 */
public class TracedRunnable
  implements Runnable
{
  /**
   * Captured at construction, so the task runs in the creator's span whatever thread later calls
   * run.
   */
  private TraceSpan tracer = Runnables.captureSpan();

  private Runnable task;

  public TracedRunnable(Runnable task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    try
    {
      Runnables.enterSpan(tracer);
      task.run();
      Runnables.exitSpan(tracer);
    }
    catch(Throwable e)
    {
      // If the task throws, the span is marked failed instead of exited, and the error propagates.
      Runnables.failSpan(tracer, e);
      throw e;
    }
  }

  public Runnable getTask() {
    return task;
  }
}
