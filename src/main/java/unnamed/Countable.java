package unnamed;

/**
 * 传递当前数量
 *
 */
public interface Countable {

    /**
     * 当前数量
     *
     * @return 当前数量
     */
    int count();
}
