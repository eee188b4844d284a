/*
 * Decodes on its own thread over fixed pools of input and output buffers. The caller takes a free
 * input buffer with dequeueInputBuffer, fills it and returns it through queueInputBuffer. The
 * decode thread pairs the oldest queued input with a free output buffer and runs decodeBuffer
 * outside the lock. It then queues the result for dequeueOutputBuffer, and consumed outputs return
 * through addOutputBuffer. One lock object guards every queue, count and flag, and it also serves
 * as the wait/notify channel that wakes the decode thread.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.util.LinkedList;

public abstract class SimpleDecoder2<I extends DecoderInputBuffer, O extends PagedQuery, E extends Exception> implements BufferDecoder<I, O, E> {
    /**
     * Used as a stack: slots below availableInputCount hold free buffers, recycle pushes at the
     * count, and dequeue pops from count-1.
     */
    private final I[] availableInputBuffers;
    private final O[] availableOutputBuffers;
    /**
     * Started last in the constructor; it stops once decodeNextBuffer returns false, which happens
     * on release or on a decode error.
     */
    private final Thread decodeThread;
    private final Object lock = new Object();
    private final LinkedList<I> queuedInputBuffers = new LinkedList<>();
    private final LinkedList<O> queuedOutputBuffers = new LinkedList<>();
    private int availableInputCount;
    private int availableOutputCount;
    /**
     * The single input buffer that has been handed out but not yet queued; dequeueInputBuffer
     * refuses to hand out a second while it is set.
     */
    private I pendingInput;
    /**
     * Holds the error returned by decodeBuffer; every later dequeue or queue call rethrows it, and
     * the decode thread has already stopped.
     */
    private E pendingException;
    private boolean flushing;
    /**
     * Counts outputs dropped since the last delivered one. The next delivered buffer receives it
     * in pageIndex: two skipped then one kept gives pageIndex 2, and the count resets.
     */
    private int skippedOutputCount;
    private boolean released;

    /**
     * createInputBuffer and createOutputBuffer run inside this constructor, before any subclass
     * field initialisers have run. The decode thread starts only after both pools are filled.
     */
    protected SimpleDecoder2(I[] inputBuffers, O[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        this.availableInputCount = inputBuffers.length;
        for (int i = 0; i < this.availableInputCount; i++) {
            this.availableInputBuffers[i] = createInputBuffer();
        }
        this.availableOutputBuffers = outputBuffers;
        this.availableOutputCount = outputBuffers.length;
        for (int i = 0; i < this.availableOutputCount; i++) {
            this.availableOutputBuffers[i] = createOutputBuffer();
        }
        this.decodeThread = new Thread() {
            @Override
            public void run() {
                SimpleDecoder2.this.runDecodeLoop();
            }
        };
        this.decodeThread.start();
    }

    private boolean decodeNextBuffer() throws InterruptedException {
        boolean resetDecoder;
        I inputBuffer;
        O outputBuffer;
        synchronized (this.lock) {
            // Waits until there is queued input and a free output buffer, or until release;
            // queueInputBuffer, addOutputBuffer and release do the notifying.
            while (!this.released && !canDecode()) {
                this.lock.wait();
            }
            if (!this.released) {
                inputBuffer = this.queuedInputBuffers.removeFirst();
                outputBuffer = this.availableOutputBuffers[this.availableOutputCount - 1];
                this.availableOutputCount--;
                // Reading and clearing flushing here gives reset=true to exactly one decodeBuffer
                // call, the first one after a flush.
                resetDecoder = this.flushing;
                this.flushing = false;
            } else {
                return false;
            }
        }
        // When j() is true, the output gets e(4) and decodeBuffer is not called for this input.
        if (inputBuffer.j()) {
            outputBuffer.e(4);
        } else {
            if (inputBuffer.i()) {
                outputBuffer.e(Integer.MIN_VALUE);
            }
            // decodeBuffer runs without the lock, so callers can queue and dequeue meanwhile. A
            // non-null result is stored for maybeThrowException and makes the loop exit.
            this.pendingException = decodeBuffer(inputBuffer, outputBuffer, resetDecoder);
            if (this.pendingException != null) {
                synchronized (this.lock) {
                    return false;
                }
            }
        }
        synchronized (this.lock) {
            // A flush during decoding discards this output. An output for which i() is true is
            // recycled and counted as skipped. Any other output is delivered carrying the skip
            // count.
            if (this.flushing) {
                recycleOutputBuffer(outputBuffer);
            } else if (outputBuffer.i()) {
                this.skippedOutputCount++;
                recycleOutputBuffer(outputBuffer);
            } else {
                outputBuffer.pageIndex = this.skippedOutputCount;
                this.skippedOutputCount = 0;
                this.queuedOutputBuffers.addLast(outputBuffer);
            }
            recycleInputBuffer(inputBuffer);
            return true;
        }
    }

    /**
     * Callers must hold the lock. notify is enough because only the decode thread ever waits on
     * this lock.
     */
    private void notifyDecodeLoop() {
        if (canDecode()) {
            this.lock.notify();
        }
    }

    private void maybeThrowException() throws E {
        E exception = this.pendingException;
        if (exception != null) {
            throw exception;
        }
    }

    /**
     * Calls f() on the buffer, then pushes it onto the free stack; the caller must hold the lock.
     */
    private void recycleInputBuffer(I inputBuffer) {
        inputBuffer.f();
        I[] buffers = this.availableInputBuffers;
        int index = this.availableInputCount;
        this.availableInputCount = index + 1;
        buffers[index] = inputBuffer;
    }

    private void recycleOutputBuffer(O outputBuffer) {
        outputBuffer.f();
        O[] buffers = this.availableOutputBuffers;
        int index = this.availableOutputCount;
        this.availableOutputCount = index + 1;
        buffers[index] = outputBuffer;
    }

    /**
     * An interrupt becomes an IllegalStateException, which ends the decode thread with an uncaught
     * exception.
     */
    private void runDecodeLoop() {
        while (true) {
            try {
                if (!decodeNextBuffer()) {
                    return;
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Returns the pending input, all queued inputs and all undelivered outputs to their pools. A
     * buffer being decoded at that moment is handled by the decode thread through the flushing
     * flag.
     */
    @Override
    public final void flush() {
        synchronized (this.lock) {
            this.flushing = true;
            this.skippedOutputCount = 0;
            if (this.pendingInput != null) {
                recycleInputBuffer(this.pendingInput);
                this.pendingInput = null;
            }
            while (!this.queuedInputBuffers.isEmpty()) {
                recycleInputBuffer(this.queuedInputBuffers.removeFirst());
            }
            while (!this.queuedOutputBuffers.isEmpty()) {
                recycleOutputBuffer(this.queuedOutputBuffers.removeFirst());
            }
        }
    }

    @Override
    public final I dequeueInputBuffer() throws E {
        I inputBuffer;
        synchronized (this.lock) {
            maybeThrowException();
            // A second dequeue without a queueInputBuffer in between fails this check.
            Preconditions2.checkState(this.pendingInput == null);
            // Returns null when no input buffer is free; the caller retries after outputs are
            // consumed.
            if (this.availableInputCount == 0) {
                inputBuffer = null;
            } else {
                I[] buffers = this.availableInputBuffers;
                int index = this.availableInputCount - 1;
                this.availableInputCount = index;
                inputBuffer = buffers[index];
                this.pendingInput = inputBuffer;
            }
        }
        return inputBuffer;
    }

    @Override
    public final O dequeueOutputBuffer() throws E {
        synchronized (this.lock) {
            maybeThrowException();
            if (this.queuedOutputBuffers.isEmpty()) {
                return null;
            }
            return (O) this.queuedOutputBuffers.removeFirst();
        }
    }

    @Override
    public final void queueInputBuffer(I inputBuffer) throws E {
        synchronized (this.lock) {
            maybeThrowException();
            // Only the buffer returned by the last dequeueInputBuffer may be queued.
            Preconditions2.checkArgument(inputBuffer == this.pendingInput);
            this.queuedInputBuffers.addLast(inputBuffer);
            notifyDecodeLoop();
            this.pendingInput = null;
        }
    }

    /**
     * Returns a consumed output buffer to the pool and wakes the decode thread, since a free
     * output slot may be what it is waiting for.
     */
    protected void addOutputBuffer(O outputBuffer) {
        synchronized (this.lock) {
            recycleOutputBuffer(outputBuffer);
            notifyDecodeLoop();
        }
    }

    /**
     * Wakes the decode thread so it sees released and exits. join waits for any decodeBuffer
     * already running. An interrupt during the join is restored on the current thread instead of
     * being thrown.
     */
    @Override
    public void release() {
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Valid only while every input buffer is free, for example before the first dequeue; it then
     * applies n(offset) to each buffer.
     */
    protected final void setBufferOffset(int offset) {
        Preconditions2.checkState(this.availableInputCount == this.availableInputBuffers.length);
        for (I buffer : this.availableInputBuffers) {
            buffer.n(offset);
        }
    }

    private boolean canDecode() {
        return !this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0;
    }

    protected abstract I createInputBuffer();

    protected abstract O createOutputBuffer();

    /**
     * Called on the decode thread without the lock. Returns null on success or the exception to
     * report; reset is true on the first call after a flush.
     */
    protected abstract E decodeBuffer(I inputBuffer, O outputBuffer, boolean reset);
}
