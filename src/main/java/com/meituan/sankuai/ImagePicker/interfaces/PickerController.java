package com.meituan.sankuai.ImagePicker.interfaces;

import android.content.Context;
import android.util.Pair;

import com.meituan.sankuai.ImagePicker.environment.PickerEnvironment;
import com.meituan.sankuai.ImagePicker.impls.rx1.ImageRxApi;
import com.meituan.sankuai.ImagePicker.impls.rx2.RxImageApi;

import java.util.List;

/**
 * Entry point for the picker. It stores shared settings (environment, listeners, dialog provider,
 * compression, cache key, token, logging, cancelability, progress display, title) and starts a
 * picker through one of three ways: an action sheet, a scene token, or a list of preselected
 * Integer/String pairs. Each start reports the chosen mode through ModeSelectListener. Two bridges
 * are offered: ImageRxApi from the rx1 package and RxImageApi from the rx2 package.
 */
public interface PickerController {

    /**
     * 初始化
     *
     * @param environment
     */
    void setEnvironment(PickerEnvironment environment);

    /**
     * 设置token为空的监听器
     *
     * @param listener
     */
    void setEmptyTokenListener(EmptyTokenListener listener);

    /**
     * 设置权限监听器
     *
     * @param listener
     */
    void setPermissionListener(PermissionDeniedListener listener);

    /**
     * 设置自定的 Dialog
     *
     * @param callback
     */
    void setCallback(PickerDialogProvider callback);

    /**
     * 选择模式的ActionSheet
     */
    void startPicker(Context context, ModeSelectListener listener);

    /**
     * 场景token方式进入选择
     */
    void startPickerWithScene(Context context, String sceneToken, ModeSelectListener listener);

    /**
     * 预选图片进入选择
     * @param context
     */
    void startPickerWithImages(Context context, List<Pair<Integer, String>> preSelectedImages, ModeSelectListener listener);

    /**
     * 创建任务
     *
     * @param name
     * @param <T>
     * @param <R>
     * @return
     */
    <T, R> ImageTask<T, R> createTask(String name);

    /**
     * 设置是否压缩
     *
     * @param enable
     */
    void setCompressEnabled(boolean enable);

    /**
     * 设置 cacheKey
     *
     * @param cacheKey
     */
    void setCacheKey(String cacheKey);

    /**
     * 获取接入的 app key
     *
     * @return
     */
    String getAppKey();

    /**
     * 设置度量 Token
     *
     * @param token
     */
    void setToken(String token);

    /**
     * 获取当前的 token
     *
     * @return
     */
    String getCurrentToken();

    /**
     * 是否打开日志
     *
     * @param enable
     */
    void setLogEnabled(boolean enable);

    /**
     * 是否可以取消
     *
     * @param cancelable
     */
    void setCancelable(boolean cancelable);

    /**
     * 是否显示环状进度
     *
     * @param show
     */
    void setShowProgress(boolean show);

    /**
     * 自定义标题
     *
     * @param title
     */
    void setCustomTitle(String title);

    /**
     * 返回当前使用的环境实例
     *
     * @return
     */
    PickerEnvironment getEnvironment();

    /**
     * 当前使用的 dialog 提供者，即设置的 callback
     *
     * @return
     */
    PickerDialogProvider getCallback();

    /**
     * 获取权限错误监听器
     *
     * @return
     */
    PermissionDeniedListener getPermissionListener();

    /**
     * 获取与 rxjava 配合支持的方式
     *
     * @return
     */
    ImageRxApi getRx1Bridge();

    /**
     * 获取与 rxjava 配合支持的方式
     *
     * @return
     */
    RxImageApi getRx2Bridge();

}
