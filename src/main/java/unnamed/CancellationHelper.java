package unnamed;

import android.os.CancellationSignal;

/**
 * Cancels only once and mirrors that cancellation into a lazily created CancellationSignal.
 */
public final class CancellationHelper
{
    private boolean mCancelInProgress;

    private Object mCancellationSignal;

    private boolean mIsCanceled;

    private CancellationHelper.OnCancelListener mOnCancelListener;

    /**
     * Cancels the operation and signals the cancellation listener.
     */
    public void cancel2()
    {
        CancellationHelper.OnCancelListener listener;
        Object signal;
        // State changes under the lock, but the callbacks run outside it, so a listener can call
        // back into this object without blocking.
        synchronized (this)
        {
            // Repeat calls return at once, so the listener fires at most once.
            if (mIsCanceled)
            {
                return;
            }
            mIsCanceled = true;
            mCancelInProgress = true;
            listener = this.mOnCancelListener;
            signal = this.mCancellationSignal;
        }

        try
        {
            if (listener != null)
            {
                listener.onCancel();
            }
            if (signal != null)
            {
                ((CancellationSignal) signal).cancel();
            }
        }
        finally
        {
            // The in-progress flag is cleared and waiters are woken even when the listener throws.
            synchronized (this)
            {
                mCancelInProgress = false;
                notifyAll();
            }
        }
    }


    /**
     * @return The framework cancellation signal that corresponds to this one, created on first use.
     */
    public Object getCancellationSignal()
    {
        synchronized (this)
        {
            if (mCancellationSignal == null)
            {
                mCancellationSignal = new CancellationSignal();
                // In case cancel2() happened before we were called.
                if (mIsCanceled)
                {
                    ((CancellationSignal) mCancellationSignal).cancel();
                }
            }
            return mCancellationSignal;
        }
    }

    /**
     * Listens for cancellation.
     */
    public interface OnCancelListener
    {
        /**
         * Called when {@link CancellationHelper#cancel2()} is invoked.
         */
        void onCancel();
    }
}
