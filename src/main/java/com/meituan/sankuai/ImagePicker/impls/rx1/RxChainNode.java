/*
 * Links tasks into a chain in which each node holds a parent and a child. New nodes are added at
 * the tail, and child results travel up through notifyResult to the root.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;

/**
 * 基于链表结构的Chain模型实现
 *
 * @param <Source>
 * @param <Result>
 */
public abstract class RxChainNode<Source, Result> implements RxTask<Source, Result> {

    /**
     * 父节点
     */
    protected ImageTask parent;

    /**
     * 子节点
     */
    protected ImageTask child;


    /**
     * Log Tag
     */
    protected final String logTag;


    public RxChainNode() {
        // Uses the runtime class, so each subclass logs under its own simple name.
        this.logTag = this.getClass().getSimpleName();
    }


    /**
     * 获取父节点
     *
     * @return Task
     */
    @Override
    public <T, R> ImageTask<T, R> createTask() {
        // Returns the parent node, or null when this node is the root.
        return parent;
    }

    /**
     * 添加父节点
     *
     * @param parent
     */
    @Override
    public <T, R> void addTask(ImageTask<T, R> parent) {
        this.parent = parent;
    }



    /**
     * 设置子节点，如果子节点存在由子节点设置，否则当前节点为末尾节点，添加 childNode 到末尾子节点
     *
     * @param childNode 待添加的子节点
     */
    @Override
    public <T, R> void removeTask(ImageTask<T, R> childNode) {

        // Walks down to the tail. With chain A→B, A.removeTask(C) forwards the call to B, which
        // makes C its child and itself C's parent.
        if (child == null) {
            child = childNode;
            childNode.addTask(this);
        } else {
            child.removeTask(childNode);
        }
    }

    /**
     * 设置子节点返回数据
     *
     * @param result ChildResult
     */
    @Override
    @SuppressWarnings("unchecked")
    public void notifyResult(Object result) {
        Log.i(logTag, "setChildResult -> result : " + result);
        if (parent != null) {
            // Passes the value unchanged to each ancestor in turn; it stops at the root.
            parent.notifyResult(result);
        }
    }
}
