/*
 * Declares a node in a tree of ImagePickTask2 objects that carries data, links to a parent and
 * children, and accepts subscribers.
 */
package unnamed;

import rx.Subscriber;

/**
 * 功能：可观察者接口
 **/
public interface ObservableNode {

    void setData(Object data);

    <T,R> void addChild(ImagePickTask2<T , R> task);

    <T,R> void removeChild(ImagePickTask2<T ,R> task);

    <ChildResult> void subscribe3(Subscriber<ChildResult> todoCrop5ObserverProxy);

    <T,R> ImagePickTask2<T,R> getParent();
}
