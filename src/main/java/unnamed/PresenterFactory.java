package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * 创建定位处理Presenter
 */
public interface PresenterFactory {
    /**
     * 创建定位处理Presenter
     *
     * @param activity 当前的Activity
     * @param options 定位选项
     * @return 返回生成的Presenter
     */
    @NonNull
    ResultCallback31 create(Activity activity, @NonNull LocationOptions options);
}
