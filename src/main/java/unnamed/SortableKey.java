package unnamed;

import com.dianping.dataservice.Keyed;
import java.io.Serializable;

/**
 * 可比较、可序列化的键
 *
 * @param <T> 实现类自身的类型
 */
public interface SortableKey<T extends SortableKey<T, F>, F> extends Comparable<T>, Keyed, Serializable {

}
