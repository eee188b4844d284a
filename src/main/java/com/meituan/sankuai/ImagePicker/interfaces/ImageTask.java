package com.meituan.sankuai.ImagePicker.interfaces;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

/**
 * A task is also a TaskManager, so it can create, add, remove and notify other tasks. Source is
 * the input that getInput returns, and Result is what setResult takes.
 */
public interface ImageTask<Source, Result> extends TaskManager {

    /**
     * 获取任务的设置参数
     */
    public ImageParams getParams();

    /**
     * 设置任务的参数
     *
     * @param params
     */
    public void setParams(ImageParams params);

    /**
     * 获取任务的输入参数
     *
     * @return
     */
    public Source getInput();

    /**
     * 设置任务的结果
     */
    public void setResult(Result object);


    /**
     * 设置消息
     *
     * @param message
     */
    public void setMessage(String message);

    /**
     * 设置任务的资源
     *
     * @param source 图片源
     */
    public void setSource(Source source);

    /**
     * 任务完成时，设置完成
     */
    public void complete();


    /**
     * 获取任务的状态
     *
     * @return
     */
    public int getStatus();

}
