package unnamed;

import com.sankuai.ng.retrofit2.Converter;

/**
 * Response-body converters whose logging can be narrowed by a mode (see {@link FlagHolder.ModeFilter}).
 */
public interface ResponseBodyConverter {

    /** A converter that takes the log mode. */
    interface ModeSetter<F, T> extends Converter<F, T> {
        void setMode(String mode);
    }
}
