package unnamed;

/**
 * 状态谓词接口
 */
public interface Condition2 {

    /**
     * 谓词真假状态
     */
    boolean isSatisfied();
}
