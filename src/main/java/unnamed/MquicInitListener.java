/*
 * Reacts to DynLoader init for one native library: it loads the library when available, else
 * requests its download. Callback codes tell the paths apart: 1 for a direct load, and 10 plus the
 * retry count for retries after a failed direct load.
 */
package unnamed;

import com.meituan.android.loader.DynLoader;

import java.util.ArrayList;
import java.util.List;

final class MquicInitListener implements InitFinishListener
{

	final String libName;

	final MquicLoader.LoadCallback callback;

	@Override
	public void onInitFinish()
	{
		LogUtils3.logDebug("DynLoader", "registerInitListener finish");
		if (DynLoader.available(libName, 1))
		{
			if (DynLoader.load(libName))
			{
				this.callback.onSuccess(1);
				LogUtils3.logDebug("DynLoader", "加载" + " lib" + libName + ".so" + " SUCCESS ");
			}
			else
			{
				this.callback.onFailure(1);
				LogUtils3.logDebug("DynLoader", "加载" + " lib" + libName + ".so" + " failed");
				MquicLoader.scheduleLoadRetry(libName, callback, 10);
			}
		}
		else
		{
			LogUtils3.logDebug("DynLoader", "准备下载..");
			List<String> list = new ArrayList<>();
			list.add(libName);
			DynParams params = new DynParams.Builder().setSoFileParams(list).build();
			// Download results go to ToggleDownloadListener, which reads libName and callback from
			// this object.
			DynLoader.toggleDownload(new ToggleDownloadListener(this), params, false);
		}
	}

	MquicInitListener(String libName, MquicLoader.LoadCallback callback) {
		this.libName = libName;
		this.callback = callback;
	}
}
