package unnamed;

import java.util.List;

/**
 * 管道处理的对象
 * @param <C> 上下文类型
 * @param <IN> 输入值类型
 * @param <OUT> 处理的结果值类型
 */
public interface PipelineCallback<C, IN, OUT> {

    /**
     * 执行管道处理前的操作
     * @param context 上下文对象
     */
    void onStart(C context);

    /**
     * 处理逻辑的主要逻辑
     * @param context 上下文对象
     * @param position 当前处理的位置索引
     * @param input 当前处理的输入值
     * @param output 当前管道的结果
     * @throws Exception 处理异常
     */
    void onProcess(C context, int position, IN input, List<OUT> output) throws Exception;

    /**
     * 执行管道处理结束后的操作
     * @param context 上下文对象
     */
    void onFinish(C context);

    /**
     * 管道对象及处理逻辑的创建工厂
     * @param <C> 上下文类型
     * @param <IN> 输入值类型
     * @param <OUT> 处理的结果值类型
     */
    interface PipelineFactory<C, IN, OUT> {

        /**
         * 创建Pipeline对象，及处理逻辑
         */
        PipelineCallback<C, IN, OUT> create();
    }
}
