package com.meituan.sankuai.ImagePicker.interfaces;

import rx.Subscriber;

/**
 * notifyResult takes a plain Object, so nothing ties the value to a task's Result type at compile
 * time.
 */
public interface TaskManager {

    /**
     * 创建一个任务
     *
     * @param <T> 图片源
     * @param <R> 最终的结果
     * @return 任务
     */
    public <T, R> ImageTask<T, R> createTask();

    public <T, R> void addTask(ImageTask<T, R> task);

    public <T, R> void removeTask(ImageTask<T, R> task);

    public void notifyResult(Object t);

    public <ChildResult> void subscribe2(Subscriber<ChildResult> subscriber);

}
