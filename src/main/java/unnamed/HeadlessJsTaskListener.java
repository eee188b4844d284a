/*
 * Callbacks for the start and finish of a headless JS task, identified by id.
 */
package unnamed;

public abstract interface HeadlessJsTaskListener
{
  public abstract void onHeadlessJsTaskFinish(int taskId);

  public abstract void onHeadlessJsTaskStart(int taskId);
}
