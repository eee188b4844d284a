/*
 * Adds an RxJava 2 Observable of the task's result to ImageTask.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;

import io.reactivex.Observable;

public interface RxObservableTask<Source, Result> extends ImageTask<Source, Result> {
    Observable<Result> getObservable();
}
