package com.sankuai.ngboss.ui.wheel.dialog;

import android.app.Dialog;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

import java.util.ArrayList;

/**
 * 选择值之后回调监听器
 */

public interface WheelConfirmListener<T extends WheelItem> {
    /**
     * 确认选择之后回调的值
     * @param selectedObject 选中的值
     * @param dialog 对应的弹出对话框，可以实现回调中选择后进行提示或是dismiss() 关闭dialog (如果确认值填充成功的话)
     */
    void onConfirm(ArrayList<T> selectedObject, Dialog dialog);

    /**
     *  默认的取消值的回调
     */
    default void onCancel() {
        //empty impl
    }
}
