/*
 * Maps an F to a T; input and result may both be null. The result may be ignored, and equals is
 * redeclared with a nullable parameter.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public interface Transformer2<F, T> {
    @NullableDecl
    @CanIgnoreReturnValue
    T apply(@NullableDecl F input);

    @Override
    boolean equals(@NullableDecl Object object);
}
