/*
 * Abstract generic subtype of BaseObservable2 that adds no members.
 */
package unnamed;

public abstract class TypedBase<T> extends BaseObservable2<T> {
}
