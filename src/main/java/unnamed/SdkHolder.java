/*
 * Keeps the Application in a static field after a one-time init. That init also starts the
 * permission guard with the given configuration and installs the privacy proxies. getApplication
 * returns null until init has stored an application.
 */
package unnamed;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.impl.permission.PermissionGuardInitializer;

/**
 * 内部持有 Application 对象
 */
public class SdkHolder
{

	/**
	 * 是否初始化
	 */
	private static boolean initialized = false;

	/**
	 * 应用
	 */
	private static Application application;

	/**
	 * 方法：初始化对象
	 * @param application application实例
	 * @param configuration
	 */
	public static void init(@NonNull Application application, PolicyPageConfig configuration)
	{
		if (initialized)
		{
			return;
		}
		if(application == null){
			throw new RuntimeException("application con't be null");
		}
		SdkHolder.application = application;
		PermissionGuardInitializer.init(application, configuration);
		PrivacyProxyInstaller.install();
		// Set last, so if an earlier step throws, a later init call runs again.
		initialized = true;
	}

	/**
	 * 获取应用实例
	 * @return
	 */
	@Nullable
	public static Application getApplication()
	{
		return application;
	}

}
