package unnamed;

/**
 * 可计数对象接口
 */
public interface Countable2 {

    /**
     * 获取计数值
     */
    int getCount();
}
