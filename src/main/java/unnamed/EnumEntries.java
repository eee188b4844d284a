/*
 * Declares a list of the constants of one enum type E that is also Disposable, adding no members
 * of its own.
 */
package unnamed;

import java.util.List;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;

@SinceKotlin(
        version = "1.9"
)
@WasExperimental(
        markerClass = {ExperimentalStdlibApi.class}
)
public interface EnumEntries<E extends Enum<E>> extends List<E>, Disposable {
}
