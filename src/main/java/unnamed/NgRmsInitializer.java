/*
 * Holds the single AdapterHolder for Labeled2 in INSTANCE. The private constructor stops any other
 * instance from being made.
 */
package unnamed;

import com.sankuai.ng.rms.init.AdapterHolder;

import org.jetbrains.annotations.NotNull;

public final class NgRmsInitializer extends AdapterHolder<Labeled2> {

    @NotNull
    public static final NgRmsInitializer INSTANCE;

    static {
        NgRmsInitializer ngRmsInitializer;
        ngRmsInitializer = new NgRmsInitializer();
        INSTANCE = ngRmsInitializer;
    }

    private NgRmsInitializer() {
    }
}
