/*
 * Pools released byte arrays for reuse under a total byte budget. Each pooled array sits in two
 * lists, one in release order for eviction and one sorted by length for lookup, and both must
 * change together. currentSize holds the sum of their lengths. getBuffer takes the smallest
 * fitting array or allocates a new one, and releaseBuffer adds an array and then evicts the oldest
 * until the total fits maxSize.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {
    private List<byte[]> recentOrder = new LinkedList<>();
    private List<byte[]> sortedBuffers = new ArrayList<>(64);
    private final int maxSize;
    private int currentSize = 0;
    protected static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };

    public ByteArrayPool(int maxSize) {
        this.maxSize = maxSize;
    }

    private synchronized void trimToSize() {
        while (currentSize > maxSize) {
            byte[] buffer = recentOrder.remove(0);//移除最老的一个
            // List.remove(Object) compares arrays by identity, so exactly this instance is
            // dropped.
            sortedBuffers.remove(buffer);//也要从排序列表中移除
            currentSize -= buffer.length;//减去大小
        }
    }

    /**
     * 从缓存中获取空闲内存
     */
    public synchronized byte[] getBuffer(int size) {
        // The list is ascending, so the first match is the smallest that fits; e.g. with 512 and
        // 2048 pooled, a request for 1000 gets the 2048 array.
        for (int i = 0; i < sortedBuffers.size(); i++) {//遍历空闲内存列表
            byte[] buffer = sortedBuffers.get(i);
            if (buffer.length >= size) {//有大于所需大小的空闲内存
                currentSize -= buffer.length;//可用内存减小
                sortedBuffers.remove(i);//从可用列表中移除
                recentOrder.remove(buffer);//同时从释放记录中移除
                return buffer;
            }
        }
        return new byte[size];//无空闲内存则新创建
    }

    public synchronized void releaseBuffer(byte[] buffer) {
        // 判断长度是否大于缓存的总长度，如果大于就直接忽略
        if (buffer == null || buffer.length > maxSize) {
            return;
        }
        //记录最新释放的buffer
        recentOrder.add(buffer);
        // 按大小插入到有序的缓存列表中
        int pos = Collections.binarySearch(sortedBuffers, buffer, SIZE_COMPARATOR);
        if(pos < 0){
            // binarySearch returns -(insertion point) - 1 when no equal length exists; e.g. -3
            // becomes index 2.
            pos = -pos - 1;
        }
        sortedBuffers.add(pos, buffer);
          // 计算当前缓存总大小
        currentSize += buffer.length;
        //如果空闲内存大于最大内存，应该释放
        trimToSize();
    }
}
