/*
 * Logs asynchronously. print resolves a tag on the calling thread, wraps the arguments in a pooled
 * LogRecord2 and queues it on a single-thread executor. On that worker, logMessage joins and
 * formats the arguments, splits long output into chunks and dispatches each chunk to the sinks.
 * The record then clears itself and returns to the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AsyncLogger implements LogPrinter {

    private final ProxyBase formatter;
    private static final String NEWLINE = System.getProperty("line.separator");
    private static final Pattern ANONYMOUS_SUFFIX = Pattern.compile("(\\$\\d+)+$");
    private LogPrinter fallbackSink = null;

    final DialogSettings settings;

    private final List<LogPrinter> sinks = new ArrayList<>();
    /**
     * One worker thread named "Logger" runs records in submission order. Up to 10000 records can
     * wait, and when the queue is full the oldest waiting record is dropped to admit the new one.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(10000), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "Logger");
        }

    }, new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * LogRecord2.recycle pushes each finished record back here for reuse.
     */
    private final ObjectPool<LogRecord2> recordPool =
            new ObjectPool<>(20);
    private final LogRecord2 recordPrototype = new LogRecord2();

    AsyncLogger(DialogSettings settings) {
        this.settings = settings;
        this.formatter = new ThreadStackLogFormatter(settings.index);
        this.formatter.setHost(this);
    }


    /**
     * With no sinks, a ConsoleLogger is created on first use and reused after that. Otherwise
     * every sink receives the same message, in list order.
     */
    private void dispatch(final int priority, final String tag, final String msg) {
        if (sinks.isEmpty()) {
            if (fallbackSink == null)
                fallbackSink = new ConsoleLogger();
            this.fallbackSink.print(priority, tag, msg);
        } else {
            for (final LogPrinter sink : sinks) {
                sink.print(priority, tag, msg);
            }
        }
    }

    /**
     * The formatter's key is written first and its path last. Each line of msg, split on the
     * platform line separator, goes through resolve with its index and the line count, and is
     * ended with "\n".
     */
    private StringBuilder appendMessage(String msg, StringBuilder builder, Thread thread) {

        if (this.formatter == null)
            return builder;

        // prefix, then one formatted line per message line, then suffix
        String key = this.formatter.getKey();

        builder.append(key != null ? this.formatter.getKey() : "");

        final String msgs[] = msg.split(NEWLINE);

        final int length = msgs.length;

        final ProxyBase f = this.formatter;

        for (int i = 0; i < length; i++) {
            builder.append(f.resolve(msgs[i], i, length, thread));
            builder.append("\n");
        }

        builder.append(this.formatter.getPath() != null ? this.formatter.getPath() : "");

        return builder;
    }


    /**
     * 处理tag的获取、设置和格式化操作
     */
    private String resolveTag(Thread thread) {
        // A configured settings.message is used as is. Otherwise the tag is the simple class name
        // from the seventh stack frame, or from the last frame when there are six or fewer, and
        // "Tag" on failure. A non-empty title is prefixed, so title "App" and tag "Main" give
        // "App-Main".
        String tag;

        // 如果未配置 tag，则使用调用处的简单类名
        if (isNullOrEmpty(settings.message)) {

            if (thread == null)
                return "Tag";
            // 如果不为空，那么提取栈中的信息，进行标签的设置
            else {
                StackTraceElement[] stacks = thread.getStackTrace();
                if (stacks.length > 0)
                    try {
                        tag =
                                getSimpleClassName((stacks.length > 6 ? stacks[6] : stacks[stacks.length - 1]));
                    } catch (Exception e) {
                        tag = "Tag";
                    }
                else
                    tag = "Tag";
            }

        } else {
            tag = settings.message;
        }

        return isNullOrEmpty(this.settings.title) ? tag : settings.title + "-" + tag;

    }

    /**
     * Strips trailing "$digits" suffixes, keeps the text after the last '.' (code 46) and
     * truncates it to 23 characters, so "a.b.Outer$1$2" becomes "Outer".
     */
    private static String getSimpleClassName(StackTraceElement ste) {
        String name = ste.getClassName();
        Matcher m = ANONYMOUS_SUFFIX.matcher(name);
        if (m.find())
            name = m.replaceAll("");
        String simpleName = name.substring(name.lastIndexOf(46) + 1);
        if (simpleName.length() > 23)
            simpleName = simpleName.substring(0, 23);
        return simpleName;
    }

    private void logMessage(Thread thread, int priority, String tag, Object... args) {
        if (args == null || args.length == 0)
            return;

        //对tag进行格式化、初始化选项配置
        if (isNullOrEmpty(tag))
            tag = resolveTag(thread);

        // 格式化参数，获取日志信息
        StringBuilder summery = StringBuilderPool.obtain();
        // Arguments are rendered by LogValueFormatter and joined with commas, with no trailing
        // comma.
        for (int i = 0; i < args.length; i++) {
            summery.append(LogValueFormatter.format(args[i]));
            if (i < args.length - 1)
                summery.append(",");
        }

        // 返回格式化日志
        StringBuilder formatted = StringBuilderPool.obtain();
        String value = appendMessage(summery.toString(), formatted, thread).toString();
        // 将StringBulder的内存空间进行释放
        formatted.delete(0, formatted.length());

        if (value.length() < 4000) {
            dispatch(priority, tag, value);
        } else {
            // split long output at line breaks, at most 4000 chars per chunk
            final int length = value.length();
            // Each pass sends the text up to the next '\n' in chunks of at most 4000 characters,
            // each prefixed with "\n", and i++ then skips the newline. For example, 9000
            // characters with no newline go out as 0–4000, 4000–8000 and 8000–9000.
            for (int i = 0; i < length; ) {
                int newline = value.indexOf('\n', i);
                newline = newline != -1 ? newline : length;
                do {
                    int end = Math.min(newline, i + 4000);
                    String part = value.substring(i, end);
                    dispatch(priority, tag, "\n" + part);
                    i = end;
                } while (i < newline);
                i++;
            }
        }

    }

    private LogRecord2 obtainRecord() {

        // An empty pool returns null, so a record is cloned from the prototype, or constructed
        // directly if cloning throws.
        LogRecord2 record = this.recordPool.pop();

        if (record == null) {
            try {
                record = this.recordPrototype.duplicate();
            } catch (Exception e) {
                record = new LogRecord2();
            }
        }

        return record;
    }

    private LogRecord2 createRecord(Thread thread, int priority, String tag, Object[] args) {

        LogRecord2 record = obtainRecord();

        record.thread = thread;
        record.message = tag;
        record.level = priority;
        record.args = args;

        return record;

    }

    @Override
    public void print(int level, String tag, Object... message) {

        if (message == null || message.length == 0)
            return;
        /**
         * Just post a log job into ExecutorService, it runs asynchronously
         */
        if (!this.executor.isShutdown()) {
            // The tag is resolved here while the caller's stack is still current; the logger
            // thread reads the stored thread later. After the executor shuts down, calls are
            // silently ignored.
            if (isNullOrEmpty(tag))
                tag = resolveTag(Thread.currentThread());
            this.executor.execute(createRecord(Thread.currentThread(), level, tag, message));
        }
    }

    private static boolean isNullOrEmpty(CharSequence seq) {
        return seq == null || seq.length() == 0;
    }


    private class LogRecord2 implements Runnable, Cloneable {

        private Thread thread;
        private String message;
        private int level;
        private Object[] args;

        /**
         * Clearing the fields releases the caller's thread and arguments while the record waits in
         * the pool.
         */
        public void recycle() {
            this.thread = null;
            this.message = null;
            this.level = 0;
            this.args = null;

            AsyncLogger.this.recordPool.push(this);
        }

        @Override
        public void run() {

            AsyncLogger.this.logMessage(this.thread,
                    this.level,
                    this.message,
                    this.args
            );

            recycle();
        }

        public LogRecord2 duplicate() throws CloneNotSupportedException {
            return ((LogRecord2) this.clone());
        }

    }

}
