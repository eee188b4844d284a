/*
 * Adapter factory whose adapter returns each call unchanged; it applies only when c(returnType)
 * yields ss0.class.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

final class SingleCallAdapterFactory extends ts0.a {
    static final ts0.a INSTANCE = new SingleCallAdapterFactory();

    @Override
    public ts0<?> a(Type returnType, Annotation[] annotations, x0d retrofit) {
        // Returning null declines this return type.
        if (c(returnType) != ss0.class) {
            return null;
        }

        // Computed once per call of a and captured by the adapter it returns.
        final Type responseType = lpf.h(returnType);

        return new ts0<ss0<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public <R> ss0<R> a(ss0<R> call) {
                return call;
            }
        };
    }
}
