/*
 * Starts a service from a Timer, trying up to three times 100 ms apart. On Android O and later it
 * falls back to a foreground start when the plain start throws. The as_foreground extra tells the
 * started service, through promoteToForeground, whether it must enter the foreground. Each attempt
 * is logged and kept in a small recent-log queue.
 */
package unnamed;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.sankuai.chanfly.remote_ctrl.ServiceForegroundHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceStarter {
	private static final ConcurrentLinkedQueue<String> recentLogs = new ConcurrentLinkedQueue<>();

	private static void logStartAttempt(@NonNull Intent intent, boolean isForeground) {
		// Trims before adding, so the queue holds at most four entries afterwards.
		while (recentLogs.size() > 3) {
			recentLogs.poll();
		}
		String msg = "fg=" + isForeground +
				" time=" + System.currentTimeMillis() / 1000 +
				" act=" + intent.getAction() +
				" cmp=" + (intent.getComponent() == null ? "" : intent.getComponent().getShortClassName());
		recentLogs.add(msg);
		RemoteLogger.logDebug("startService! " + msg);
	}

	public static void promoteToForeground(final Service s, final Intent intent) {
		if (intent != null && intent.getBooleanExtra("as_foreground", false)) {
			// A service started by startForegroundService must call startForeground soon after
			// starting, or the system raises an error.
			ServiceForegroundHelper.startForeground(s);
		}
	}

	public static void startServiceWithRetry(@NonNull final Context ctx, @NonNull final Intent intent) {
		final Timer timer = new Timer();
		final AtomicInteger retry = new AtomicInteger(0);
		final TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				ComponentName componentName = null;
				try {
					intent.putExtra("as_foreground", false);
					componentName = ctx.startService(intent);
					logStartAttempt(intent, false);
				} catch (Throwable e) {
					RemoteLogger.logError("startService fail!\n" + Log.getStackTraceString(e));
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						try {
							intent.putExtra("as_foreground", true);
							componentName = ctx.startForegroundService(intent);
							logStartAttempt(intent, true);
						} catch (Throwable e2) {
							RemoteLogger.logError("startForegroundService fail!\n" + Log.getStackTraceString(e2));
						}
					}
				}
				// Stops after the third attempt or the first start that returns a component. A
				// null component or a failed start lets the next tick retry.
				if (retry.incrementAndGet() >= 3 || componentName != null) {
					timer.cancel();
				}
			}
		};
		timer.scheduleAtFixedRate(timerTask, 0, 100);
	}
}
