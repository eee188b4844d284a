/*
 * Output-buffer holder whose releaseResources hands itself back to the scheduler given at
 * construction.
 */
package unnamed;

final class CallbackTask extends OffsetSubtitle {

  private final OutputBufferOwner scheduler;

  public CallbackTask(OutputBufferOwner scheduler) {
    this.scheduler = scheduler;
  }

  @Override
  public final void releaseResources() {
    scheduler.releaseOutputBuffer(this);
  }

}
