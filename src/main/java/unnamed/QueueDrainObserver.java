package unnamed;

/** 发射并分发队列中的元素 */
public abstract class QueueDrainObserver<T, U, V> extends ClassicAdapter implements RxObserver<T>, FusionQueue<U, V> {
    // 下游观察者
    protected final RxObserver<? super V> downstream;
    // 发射队列
    protected final SimpleQueue<U> queue;

    // 完成标志
    protected volatile boolean done;
    // 取消标志
    protected volatile boolean cancelled;
    // 错误信息
    protected Throwable error;

    /**
     * 构造函数
     * @param actual 下游观察者
     * @param queue 发射队列
     */
    public QueueDrainObserver(RxObserver<? super V> actual, SimpleQueue<U> queue) {
        super();
        this.downstream = actual;
        this.queue = queue;
    }

    /**
     * 按给定值调整工作计数
     * @param requestedMode 增量
     * @return 调整后的计数
     */
    @Override
    public final int requestFusion(int requestedMode) {
        // Adds requestedMode to the shared work counter and returns the new total. The drain paths
        // pass -1 to release the unit they took.
        return count.addAndGet(requestedMode);
    }

    /**
     * 发射下游
     * @param observer 观察者
     * @param value 数值
     */
    @Override
    public void emitDownstream(RxObserver<? super V> observer, U value) {
    }

    /**
     * 是否已完成
     * @return 完成标志
     */
    @Override
    public final boolean isEmpty() {
        // Returns the done flag only; the queue is not consulted.
        return done;
    }

    /**
     * 是否取消
     * @return 是否取消
     */
    @Override
    public final boolean cancelled() {
        return cancelled;
    }

    /**
     * 进入循环
     * @return 是否为零
     */
    public final boolean enterWip() {
        // True only for the caller that moves the counter up from 0. That caller must then run the
        // drain.
        return count.getAndIncrement() == 0;
    }

    /**
     * 尝试获取
     * @return 是否获取成功
     */
    public final boolean tryAcquire() {
        // The plain read skips the CAS when another thread is already emitting. Only a 0 to 1 move
        // wins.
        return count.get() == 0 && count.compareAndSet(0, 1);
    }

    /**
     * 快速发射
     * @param value 值
     * @param delayError 是否延迟错误
     * @param disposable 释放资源
     */
    protected final void fastPathEmit(U value, boolean delayError, DisposableResource disposable) {
        final RxObserver<? super V> observer = downstream;
        final SimpleQueue<U> q = queue;
// 快速路径到下游
        if (tryAcquire()) {
            emitDownstream(observer, value);// 发射到下游

            // A nonzero result means other calls queued values during the emit, so this thread
            // must drain them.
            if (requestFusion(-1) == 0) {// 减少计数
                return; // 计数归零，直接返回
            }
        } else {
            // Another thread owns emission. The value is queued, and this thread drains only if
            // the owner finished in the meantime.
            q.offer(value);
            if (!enterWip()) {// 进入循环
                return; // 如果没有进入循环，直接返回
            }
        }
        DrainHelper.drain(q, observer, delayError, disposable, this);
    }

    /**
     * 快速有序发射
     * @param value 值
     * @param delayError 是否延迟错误
     * @param disposable 释放资源
     */
    protected final void fastPathOrderedEmit(U value, boolean delayError, DisposableResource disposable) {
        final RxObserver<? super V> observer = downstream;
        final SimpleQueue<U> q = queue;

        if (tryAcquire()) {// 尝试获取
            // Emits directly only when the queue is empty, so values queued earlier stay ahead of
            // this one.
            if (q.isEmpty()) {// 检查是否为空
                emitDownstream(observer, value);// 发射到下游
                if (requestFusion(-1) == 0) {// 减少计数
                    return;// 计数归零，直接返回
                }
            } else {
                // The value is queued behind the others. This thread still holds the counter, so
                // it falls through to drain.
                q.offer(value);
            }
        } else {
            q.offer(value);
            if (!enterWip()) {// 进入循环
                return;// 如果没有进入循环，直接返回
            }
        }
        DrainHelper.drain(q, observer, delayError, disposable, this);
    }


    /**
     * 获取错误信息
     * @return 错误信息
     */
    @Override
    public final Throwable error() {
        return error;
    }
}
