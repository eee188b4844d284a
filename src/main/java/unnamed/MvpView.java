package unnamed;

import android.support.v4.app.FragmentActivity;

import java.util.Map;

/**
 * @MVPView基类
 */
public interface MvpView {
    void showLoading();

    void hideLoading();

    /**
     * 宿主 Activity
     */
    FragmentActivity getActivity2();

    /**
     * 返回数据数据
     */
    void onDataLoaded(Map<String, String> data, String str);

    /**
     * 开始加载
     */
    void onLoadStart();

    /**
     * 加载结束
     */
    void onLoadEnd();

    /**
     * 加载错误
     *
     * @param error
     */
    void onLoadError(Throwable error);

    /**
     * 请求错误
     */
    void onNetworkError(Throwable e);

    /**
     * 保存成功
     */
    void onSaveSuccess();

    /**
     * 保存错误
     *
     * @param error
     */
    void onSaveError(Throwable error);

    //显示信息
    void showMessage(String msg);

    /**
     * 上传错误
     *
     * @param error
     */
    void onUploadError(Throwable error);

    /**
     * 删除错误
     *
     * @param error
     */
    void onDeleteError(Throwable error);
}
