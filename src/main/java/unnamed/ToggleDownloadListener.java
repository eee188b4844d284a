/*
 * Finishes the download path for an MquicInitListener's library: download failure reports 3, and
 * success tries a load that reports 2 either way. A failed load starts retries with base 20, so
 * retry codes begin at 21.
 */
package unnamed;

import com.meituan.android.loader.DynLoader;

class ToggleDownloadListener implements DynDownloadListener
{

	final MquicInitListener outer;

	@Override
	public void onDynDownloadFailure()
	{
		this.outer.callback.onFailure(3);
		LogUtils3.logDebug("DynLoader", "下载" + " ERROR");
	}

	@Override
	public void onDynDownloadSuccess()
	{
		LogUtils3.logDebug("DynLoader", "toggleDownload 下载" + " SUCCESS");
		if (DynLoader.load(outer.libName))
		{
			this.outer.callback.onSuccess(2);
			LogUtils3.logDebug("DynLoader", "toggleDownload 加载" + " lib" + outer.libName + ".so" + " SUCCESS ");
		}
		else
		{
			this.outer.callback.onFailure(2);
			LogUtils3.logDebug("DynLoader", "toggleDownload 加载" + " lib" + outer.libName + ".so" + " failed");
			MquicLoader.scheduleLoadRetry(outer.libName, outer.callback, 20);
		}
	}

	ToggleDownloadListener(MquicInitListener outer) {
		this.outer = outer;
	}
}
