package unnamed;

/**
 * Single-method interface for anything that reports a name.
 */
public interface Named {
    /**
     * 使用该方法获取项目的名称
     * @return 项目的名称
     */
    String getName();
}
