package unnamed;

/**
 * 响应式流
 */
public interface Source2<T> {

    /**
     * 注册观察者
     */
    void subscribe(Observer2<? super T> observer);
}
