/*
 * Callback through which the dish picture preview reports how it closed: an operation code from 1
 * to 4 (show, replace, re-crop, delete) together with the result bean holding any new image and
 * multimedia list.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;

import org.jetbrains.annotations.NotNull;

@Keep
public interface OperationListener {

    void onOperation(int type, @NotNull DishIconPreviewCompleteBean dishIconPreviewCompleteBean);

    // 操作类型
    // 查看
    public static final int TYPE_SHOW = 1;
    // 更换
    public static final int TYPE_REPLACE = 2;
    // 重新剪裁
    public static final int TYPE_RE_CLIP = 3;
    // 删除
    public static final int TYPE_DELETE = 4;

    @NotNull
    Companion Companion = new Companion();

    public final static class Companion {

        private Companion() {
        }
    }
}
