package com.meituan.sankuai.ImagePicker.impls.rx1;

import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;

import rx.Observable;

/**
 * 执行任务接口
 *
 * @param <Source>
 * @param <Result>
 */

public interface RxTask<Source, Result> extends ImageTask<Source, Result> {

    /**
     * 执行图片选择任务
     *
     * @return Observable Result
     */
    Observable<Result> execute2();
}
