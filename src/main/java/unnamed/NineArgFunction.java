package unnamed;

/**
 * 一个具有9个参数的函数。
 * @param <P1> 参数1
 * @param <P2> 参数2
 * @param <P3> 参数3
 * @param <P4> 参数4
 * @param <P5> 参数5
 * @param <P6> 参数6
 * @param <P7> 参数7
 * @param <P8> 参数8
 * @param <P9> 参数9
 * @param <R> 返回值
 */
public interface NineArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R>
        extends ResultFunction<R> {
}
