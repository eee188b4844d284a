/*
 * Lazily creates one shared instance by double-checked locking; the volatile field makes the fully
 * built instance visible to other threads.
 */
package unnamed;

public class SingletonHolder2 extends BaseManager {

    private static volatile SingletonHolder2 instance = null;

    public static SingletonHolder2 getInstance(){
        if (instance == null){
            synchronized (SingletonHolder2.class){
                if (instance == null){
                    instance = new SingletonHolder2();
                }
            }
        }
        return instance;
    }
}
