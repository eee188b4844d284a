/*
 * An ExpressionArgument that also exposes a java.lang.reflect.Type through getJavaType, which may
 * return null.
 */
package unnamed;

import java.lang.reflect.Type;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.4")
public interface ReifiedTypeProvider extends ExpressionArgument {
    @Nullable
    public Type getJavaType();
}
