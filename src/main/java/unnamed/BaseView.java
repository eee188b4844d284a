package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;

/**
 * Contract a page offers to its logic: loading state, dialogs, toasts, page navigation and access
 * to the host activity and fragment manager.
 */
public interface BaseView {

    /**
     * 展示Loading框
     */
    void showLoading();

    /**
     * 隐藏Loading框
     */
    void dismissLoading();

    /**
     * 显示对话框
     *
     * @param title    标题
     * @param msg      消息内容
     * @param callback 回调接口
     */
    void showDialog(String title, String msg, DialogCallback callback);

    /**
     * 显示Toast
     *
     * @param msg
     */
    void showToast(String msg);

    void finishPage();

    /**
     * 打开页面
     *
     * @param klass     页面
     * @param arguments 参数
     * @return 要打开的页面
     */
    <BF extends BaseFragment> BF startPage(Class<BF> klass, @Nullable Bundle arguments);

    /**
     * 打开页面
     *
     * @param klass     页面
     * @param arguments 参数
     * @param stackTag  要操作的堆栈名称
     * @return 要打开的页面
     */
    <BF extends BaseFragment> BF startPage(Class<BF> klass, @Nullable Bundle arguments, @Nullable String stackTag);

    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    boolean isLoading();
}
