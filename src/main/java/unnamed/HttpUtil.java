/*
 * Static helpers for the HTTP layer: immutable collection copies, offset and count bounds checks,
 * null-tolerant equality, closing resources while keeping the first failure, small String[]
 * operations, the Host header value, SHA-1 digests, draining a Source3 within a time limit and a
 * named thread factory. The helpers stand alone except that discardQuietly wraps discardWithin and
 * intersectArray builds on intersectList.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Array;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.ByteString;

public final class HttpUtil {

    /**
     * Zero-length arrays cannot be altered, so one shared instance can be handed out instead of
     * allocating new empty arrays.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * 返回一个不可变的列表
     */
    public static <T> List<T> immutableListOf(T... elements) {
        // The varargs array is cloned first, so later writes to the caller's array do not show
        // through the Arrays.asList view.
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    /**
     * 使用构造器复制一个列表，返回不可变的列表
     */
    public static <T> List<T> immutableCopyOf(List<T> list) {
        // Copies into a new ArrayList, so later changes to the source list are not seen through
        // the returned view.
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    /**
     * 返回不可变的map
     */
    public static <K, V> Map<K, V> immutableMapCopyOf(Map<K, V> map) {
        // LinkedHashMap keeps the source map's iteration order in the copy.
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    /**
     * 检查偏移量和长度是否越界
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative when either one is, since the sign bit survives;
        // size - offset < byteCount avoids the overflow offset + byteCount could hit. Example:
        // size 10, offset 4 passes with count 6 and throws with count 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * 判断两个可空对象是否相等
     */
    public static boolean equalsNullable(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * 封装IO操作的关闭操作
     */
    public static void closeAll(Closeable a, Closeable b) throws IOException {
        // Holds the first failure seen, so b is still closed when a fails and a's exception wins
        // if both fail.
        Throwable thrown = null;
        try {
            a.close();
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            /*
             * 哪怕a中的关闭失败 都能继续关闭b
             */
            b.close();
        } catch (Throwable e) {
            /*
             * thrown != null 能保留 a关闭时的异常
             */
            if (thrown == null) {
                thrown = e;
            }
        }
        // A checked exception other than IOException cannot be thrown from this signature, so it
        // is wrapped in AssertionError.
        if (thrown != null) {
            if (thrown instanceof IOException) {
                /*
                 * 判断是否是IO异常
                 */
                throw (IOException) thrown;
            } else if (thrown instanceof RuntimeException) {
                /*
                 * 运行时异常 unchecked
                 */
                throw (RuntimeException) thrown;
            } else if (thrown instanceof Error) {
                /*
                 * 错误 unchecked
                 */
                throw (Error) thrown;
            } else {
                /*
                 * 包装为断言错误
                 */
                throw new AssertionError(thrown);
            }
        }
    }

    /**
     * 安静地关闭
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored; runtime exceptions still propagate, while checked ones from
        // close are swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 安静地关闭这个Socket
     */
    public static void closeSocketQuietly(Socket closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (AssertionError e) {
                // Only AssertionErrors that isAndroidGetsocknameError recognises are swallowed;
                // any other AssertionError is rethrown.
                if (isAndroidGetsocknameError(e)) {
                    return;
                } else {
                    throw e;
                }
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 断言错误，判断是不是安卓错误
     */
    public static boolean isAndroidGetsocknameError(AssertionError e) {
        // Requires both a cause and a message, and the message must contain "getsockname failed".
        return e.getCause() != null && e.getMessage() != null
                && e.getMessage().contains("getsockname failed");
    }


    /**
     * 判断数组是否包含该字符串
     */
    public static boolean containsString(String[] array, String value) {
        // Linear scan using equals; a null value matches a null element.
        return Arrays.asList(array).contains(value);
    }

    /**
     * 把字符串添加到字符串列表的后面
     */
    public static String[] appendString(String[] array, String value) {
        // Always allocates a new array one longer, e.g. ["a"] plus "b" gives ["a", "b"], and
        // leaves the input untouched.
        String[] result = new String[array.length + 1];
        System.arraycopy(array, 0, result, 0, array.length);
        result[result.length - 1] = value;
        return result;
    }

    /**
     * 判断两个列表的相互交集元素列表
     */
    private static <T> List<T> intersectList(T[] first, T[] second) {
        // Keeps the order of first and adds the matching element from second; a value repeated in
        // first is added once per repeat. Cost is first length times second length.
        List<T> result = new ArrayList<>();
        for (T a : first) {
            for (T b : second) {
                if (a.equals(b)) {
                    result.add(b);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 类型的交集，变成数组
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] intersectArray(Class<T> elementType, T[] first, T[] second) {
        List<T> result = unnamed.HttpUtil.intersectList(first, second);
        // Array.newInstance gives a result array of the real element type, which a plain cast of
        // Object[] would not.
        return result.toArray((T[]) Array.newInstance(elementType, result.size()));
    }

    /**
     * 返回url的主机名称，端口不是默认端口时附带端口
     */
    public static String toHostHeader(RequestUrl url) {
        // The port is appended only when it differs from the scheme's default, e.g. a url on port
        // 8080 gives "host:8080".
        return url.port() != RequestUrl.defaultPort(url.scheme()) ? url.host()
                + ":" + url.port() : url.host();
    }

    /**
     * SHA-1 摘要
     *
     * @param data 原文数据
     * @return 摘要结果
     */
    public static ByteString sha1(ByteString data) {
        try {
            // SHA-1 must be supported by every Java platform, so a missing algorithm is treated as
            // impossible and raised as AssertionError.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            return ByteString.of(messageDigest.digest(data.toByteArray()));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 在超时时间内读取并丢弃输入流中的全部数据
     */
    public static boolean discardWithin(Source3 source, int timeout, TimeUnit timeUnit)
        throws IOException {
        long now = System.nanoTime();
        // Time left on an existing deadline, or Long.MAX_VALUE when the source has none, so the
        // finally block can restore it.
        long originalDuration = source.timeout().hasDeadline()
            ? source.timeout().deadlineNanoTime() - now
            : Long.MAX_VALUE;
        /*
         * 取两者小的值，判断超时控制
         * */
        source.timeout().deadlineNanoTime(
            now + Math.min(originalDuration, timeUnit.toNanos(timeout)));
        try {
            Buffer skipBuffer = new Buffer();
            // Reads in 2048-byte chunks and clears the buffer each round, so memory stays bounded
            // however much data remains.
            while (source.read(skipBuffer, 2048) != -1) {
                skipBuffer.clear();
            }
            return true; /* Success! The source has been exhausted. */
        } catch (InterruptedIOException ignored) {
            // Hitting the deadline surfaces as InterruptedIOException, meaning the source was not
            // fully drained in time.
            return false; /* We ran out of time before exhausting the source. */
        } finally {
            // Restores the caller's deadline: cleared if none existed, otherwise reset to the
            // original absolute time. Example: a deadline 5 s away with a 2 s timeout reads under
            // a 2 s limit, then returns to 5 s from the start.
            if (originalDuration == Long.MAX_VALUE) {
                source.timeout().clearDeadline();
            } else {
                source.timeout().deadlineNanoTime(now + originalDuration);
            }
        }
    }

    /**
     * 安静的丢弃输入流中的数据，不抛出异常
     */
    public static boolean discardQuietly(Source3 source, int timeout, TimeUnit timeUnit) {
        try {
            // Turns any IOException, besides a timeout, into false, so callers only learn whether
            // draining finished.
            return discardWithin(source, timeout, timeUnit);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 创建线程工厂，这个工厂使用名称创建线程、并根据isDaemon决定是不是守护线程
     */
    public static ThreadFactory newDaemonThreadFactory(final String name, final boolean isDaemon) {
        // Every thread from this factory gets the same name, and its daemon flag is fixed by
        // isDaemon.
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(isDaemon);
                return result;
            }
        };
    }

    /**
     * UTF8的字符串
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");


}
