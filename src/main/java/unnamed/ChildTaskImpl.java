package unnamed;

/**
 * A pick task of the RxJava 1 picker: execute() yields its Result through an rx.Observable.
 */
public interface ChildTaskImpl<Source, Result> extends ImagePickTask2<Source, Result> {
    rx.Observable<Result> execute();
}
