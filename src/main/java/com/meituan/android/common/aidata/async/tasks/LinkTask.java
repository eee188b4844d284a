/*
 * Chains tasks so that each task's result becomes the next one's input. run first takes that
 * input, either from linkPreResult or from the previous task's result, then hands it to preRun and
 * to the base run. If the previous task has not started, run starts it instead and returns. The
 * previous task's notify later runs this task again.
 */
package com.meituan.android.common.aidata.async.tasks;

/**
 * 有上下文关系的任务，前一个任务内容可当作本次任务的输入条件的任务
 *
 * @param <K> 任务名称
 * @param <V> 任务执行结果类型
 */
public abstract class LinkTask<K, V, PreOut> extends DependencyTask<K, V> {
    private PreOut preOut; //上个任务的执行结果
    protected LinkTask<K, PreOut, ?> preLinkTask; //上个任务
    protected LinkTask<K, ?, V> nextLinkTask; //下个任务

    public LinkTask(K key) {
        this(key, false);
    }

    public LinkTask(K key, boolean isStart) {
        super(key, isStart);
    }

    /**
     * 设置上个任务
     */
    public LinkTask<K, V, PreOut> linkPreTask(LinkTask<K, PreOut, ?> linkTask) {
        if (linkTask != null) {
            preLinkTask = linkTask;
            // The back link lets the previous task's notify run this task.
            linkTask.nextLinkTask = this;
        }
        return this;
    }

    /**
     * 获取上个任务的引用
     */
    public DependencyTask<K, PreOut> getPreLinkTask() {
        return preLinkTask;
    }

    /**
     * 设置上个任务的结果
     */
    public LinkTask<K, V, PreOut> linkPreResult(PreOut preRet) {
        this.preOut = preRet;
        return this;
    }

    @Override
    public void notify(V result, Exception exception) {
        super.notify(result, exception);
        // The next task is run only after the base handling, so it can read this result.
        if (nextLinkTask != null)
            nextLinkTask.run();
    }

    @Override
    public void run() {
        // An input already given through linkPreResult skips the lookup.
        if (preOut == null && preLinkTask != null) {
            if (!preLinkTask.isStart) {
                // 上个任务尚未开始时先执行上个任务，其完成后会再次触发本任务
                preLinkTask.run();
                return;
            }
            // Only reached once the previous task has started.
            preOut = preLinkTask.getResult();
        }
        preRun(preOut);
        super.run();
    }


    /**
     * 将上个任务的执行结果作为输入条件，供当前任务选择是否执行以及执行条件
     * 可进行条件设置判断或日志存储、时机存储，前一个任务有回调，可作为补充
     */
    public abstract void preRun(PreOut preOut);
}
