/*
 * Formats a message, tags it with its caller and writes it through LoganWriter on a cached thread
 * pool. log calls logFormatted, which applies String.format only when arguments are given and then
 * calls prepareLog at level 3. prepareLog skips the entry when the static threshold is above that
 * level, builds a header on the calling thread, and submitLog queues the write. Failures are
 * printed to standard output instead of reaching the caller.
 */
package com.meituan.ssologin.utils.log;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class AsyncLogger {

    private static LoganWriter writer;
    /**
     * Minimum level that gets written; at 1, nothing that log sends (level 3) is filtered out.
     */
    private static int level = 1;
    ExecutorService executor;

    public static AsyncLogger getInstance() {
        return InstanceHolder.singleton;
    }

    /**
     * Runs once, from InstanceHolder, and sets the static writer shared by all pool tasks.
     */
    private AsyncLogger()
    {
        writer = new LoganWriter();
        executor = Jarvis.newCachedThreadPool("sso-log");
    }

    public void log(Object caller, String msg, Object... args)
    {
        try{
            logFormatted(caller, msg, args);
        }catch(Throwable t)
        {
            System.out.println(t.toString());
        }
    }

    private void logFormatted(Object caller, String msg, Object... args)
    {
        try{
            String formattedMsg = null;
            String format = msg;

            // With no arguments the text is used unformatted, so a stray '%' in msg cannot make
            // String.format throw.
            if(args != null && args.length > 0)
                formattedMsg =  String.format(format, args);
            else
                formattedMsg = format;

            prepareLog(3, tagOf(caller), formattedMsg);
        }catch(Throwable t) {
        System.out.println(t.toString());}
    }

    private String tagOf(Object caller) {
        // A null caller throws here; logFormatted catches and prints it.
        if(caller instanceof String)
            return (String) caller;
        else
            return caller.getClass().getSimpleName();
    }

    private String levelName(int level) {
        switch (level)
        {
            case 1:
                return "LEVEL_V";

            case 2:
                return "LEVEL_D";

            case 3:
                return "LEVEL_I";

            case 4:
                return "LEVEL_W";

            case 5:
                return "LEVEL_E";

            default: return "";
        }
    }

    private void prepareLog(int logLevel, String caller, String msg)
    {
        if(level > logLevel)
            return;
        // Built before submitting, so it names the calling thread, for example "main/5
        // LoginActivity", not the pool worker.
        String header = Thread.currentThread().getName() + "/" + Thread.currentThread().getPriority() + " " + caller;

        if(writer != null)
        {
            submitLog(logLevel, msg, header);
        }
    }

    private void submitLog(final int logLevel, final String msg, final String header) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try{

                // The class lock serializes writes across pool threads, so LoganWriter's shared
                // SimpleDateFormat is never used by two threads at once.
                synchronized (AsyncLogger.class)
                {
                    if (level > logLevel)
                        return;

                    final String levelName = levelName(logLevel);
                    if (writer != null)
                        writer.writeLog(levelName, header, msg);
                }
            }catch(Exception e)
                {
                    System.out.println(e.toString());
                }
            }

    });}

    /**
     * Created when getInstance first loads this holder class.
     */
    private static class InstanceHolder {
        private static AsyncLogger singleton = new AsyncLogger();
    }
}
