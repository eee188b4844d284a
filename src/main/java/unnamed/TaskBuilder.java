package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.Continuation;

/**
 * 执行任务的构造器
 *
 * @param <F> 根据什么参数构造
 */
public abstract class TaskBuilder<F> {

    /**
     * 是否接收参数构造实例
     *
     * @param param 构造实例的参数
     * @return true 可以被构造
     */
    public abstract boolean accepts(F param);

    /**
     * 创建执行的任务
     *
     * @param param 创建任务的参数
     *
     * @return 要执行的任务
     */
    @NotNull
    public abstract Continuation<Unit>[] createTasks(F param);
}
