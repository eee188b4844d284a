/*
 * Registers native library load listeners and retries failed loads on a single-thread scheduler,
 * reporting each outcome to a LoadCallback as a source code.
 */
package unnamed;

import com.meituan.android.loader.DynLoader;
import com.sankuai.android.jarvis.Jarvis;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MquicLoader
{

	private static final ScheduledExecutorService retryScheduler = Jarvis.newSingleThreadScheduledExecutor("MquicFailLoadRetry");

	private static final AtomicInteger loadCount = new AtomicInteger(0);

	public synchronized static void registerInitListener(String libName, LoadCallback callback)
	{
		LogUtils3.logDebug("DynLoader", "registerInitListener start");
		DynLoader.e("mquic", new MquicInitListener(libName, callback));
	}

	/**
	 * Each call bumps the process-wide loadCount and tries a load after 5000 ms. Success reports
	 * baseCode plus the count; failure reports it and retries while the count is at most 3. With
	 * base 10, failures report 11, 12 and 13, and a fourth failure, at count 4, neither reports
	 * nor retries. All libraries and callers share the count.
	 */
	static void scheduleLoadRetry(final String libName, final LoadCallback callback, final int baseCode)
	{
		loadCount.incrementAndGet();
		retryScheduler.schedule(new TimerTask()
							   {
								   @Override
								   public void run()
								   {
									   if (DynLoader.load(libName))
									   {
										   LogUtils3.logDebug("DynLoader", "加载" + " lib" + libName + ".so" + " SUCCESS from loadFailRetry, soLoadTimes: " + loadCount.get());
										   callback.onSuccess(baseCode + loadCount.get());
									   }
									   else
									   {
										   if (loadCount.get() <= 3)
										   {
											   LogUtils3.logDebug("DynLoader", "加载" + " lib" + libName + ".so" + " failed from loadFailRetry, soLoadTimes: " + loadCount.get());
											   callback.onFailure(baseCode + loadCount.get());
											   scheduleLoadRetry(libName, callback, baseCode);
										   }
									   }
								   }
							   }
				, 5000L, TimeUnit.MILLISECONDS);
	}


	public interface LoadCallback
	{
		void onSuccess(int source);

		void onFailure(int source);
	}
}
