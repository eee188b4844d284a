package unnamed;

import com.dianping.networklog.Logan;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Helper to log caught exceptions via Logan and Babel.
 */
public class ExceptionLogger {
	private final String tag;
	private final int maxLogCount;
	private final AtomicInteger errorCount;
	
	/**
	 * Construct an exception logger that reports under the given name.
	 * 
	 * @param maxLogCount number of exceptions to report; later ones are only printed.
	 */
	public ExceptionLogger(String tag, int maxLogCount) {
		this.errorCount = new AtomicInteger(0);
		this.tag = tag;
		
		this.maxLogCount = maxLogCount;
	}
	
	/**
	 * Report an exception.
	 */
	public void report(Throwable ex) {
		// Every exception is printed, even past the limit.
		ex.printStackTrace();

		// The counter is atomic, so the cap holds under concurrent calls. maxLogCount 3 reports
		// three, and 0 or less reports none.
		if (errorCount.addAndGet(1) <= maxLogCount) {
			StringWriter writer = new StringWriter();
			writer.write(ex.getMessage());
			ex.printStackTrace(new PrintWriter(writer));
			String stacktrace = writer.toString();
			
			Logan.w("Privacy-CatchException: (" + this.tag + ") " + stacktrace, 68);

			// The Babel event carries the tag and the message plus the stack trace.
			HashMap<String, Object> optional = new HashMap<String, Object>();
			optional.put("name", tag);
			optional.put("stacktrace", stacktrace);
			Babel.logRT(new Log.Builder("")
				.generalChannelStatus(true)
				.tag("privacy-catch-exception")
				.optional(optional)
				.build());
		}
	}
}
