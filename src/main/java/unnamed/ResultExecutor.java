/*
 * Extends an image pick task with an execute method that returns an RxJava Observable of results.
 */
package unnamed;

public interface ResultExecutor<Source, Result> extends ImagePickTask2<Source, Result> {
    io.reactivex.Observable<Result> execute();
}
