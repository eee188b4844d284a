/*
 * GWT-compatible predicate whose apply and equals both take nullable arguments; the annotation
 * lets callers ignore apply's result.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public interface Predicate2<T> {

    @CanIgnoreReturnValue
    boolean apply(@NullableDecl T input);

    @Override
    boolean equals(@NullableDecl Object object);
}
