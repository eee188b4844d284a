package unnamed;

/**
 * 任务
 * @param <TResult> 结果类型
 */
public abstract class Task5<TResult> {
    /**
     * 查询任务结果
     *
     * @return  任务结果
     */
     public abstract TResult getResult();

    /**
     * 是否成功
     */
     public abstract boolean isSuccessful();

    /**
     * 获取失败异常
     */
    public abstract Exception getException();

    /**
     * 任务失败监听
     */
    public abstract Task5<TResult> addOnFailureListener(FailureListener failureListener);

    /**
     * 成功任务监听
     */
    public abstract Task5<TResult> addOnSuccessListener(SuccessListener<? super TResult> successListener);
}
