/*
 * Subtitle subclass whose release step only reports itself to the given ActionHost as finished.
 */
package unnamed;

/**
 * 结束回调
 */
public final class FinishCallback extends OffsetSubtitle {

    private final ActionHost handler;

    public FinishCallback(ActionHost handler) {
        this.handler = handler;
    }

    @Override
    public final void releaseResources() {
        handler.onFinished(this);
    }
}
