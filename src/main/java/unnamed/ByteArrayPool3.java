/*
 * Hands out reusable 64 KB scratch buffers through one shared instance. acquire takes a buffer
 * from a queue guarded by its own lock, or allocates a new one when the queue is empty. release
 * puts a buffer back only if its size matches and fewer than 32 are held.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import android.util.Log;

import java.util.Queue;

/**
 * 临时字节数组复用池
 */
public final class ByteArrayPool3 {
    private static final String TAG = "ByteArrayPool";
    private static final int TEMP_BYTES_SIZE = 64 * 1024; // 64kb.
    private static final ByteArrayPool3 INSTANCE = new ByteArrayPool3();

    private final Queue<byte[]> pool = Util.createQueue(0);

    /**
     * 无法实例化对象，例如 new ByteArrayPool3()
     */
    private ByteArrayPool3() { }

    /**
     * 从池中取出字节数组，池为空时新建一个
     * @return 字节数组
     */
    public byte[] acquire() {
        byte[] result = null;
        synchronized (pool) {
            result = pool.poll();
        }
        // An empty pool never blocks or fails: the caller gets a fresh array, and allocation
        // happens outside the lock.
        if (result == null) {
            result = new byte[TEMP_BYTES_SIZE];
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Created temp bytes");
            }
        }
        return result;
    }

    /**
     * 将字节数组放回池中，池中最多保留32个
     * @param bytes 要放回的字节数组
     * @return 是否放回池中
     */
    public boolean release(byte[] bytes) {
        final int size = bytes.length;
        // Arrays of any other length are refused. This keeps every pooled buffer exactly
        // TEMP_BYTES_SIZE long, so acquire never returns a shorter one.
        if (size != TEMP_BYTES_SIZE) {
            return false;
        }
        boolean accepted = false;
        synchronized (pool) {
            if (pool.size() < 32) {
                accepted = true;
                pool.offer(bytes);
            }
        }
        return accepted;
    }

    /**
     * @return 返回单例
     */
    public static ByteArrayPool3 getInstance() {
        return INSTANCE;
    }
}
