package unnamed;

import com.meituan.passport.pojo.request.BaseParams;

import java.util.Map;

/**
 * The base of the log-in request parameters: a {@link BaseParams} whose field map its subclasses
 * fill in {@link #fillParams} (each with {@link #putParam}, which skips a null value) and whose
 * value holders they refresh in {@link #release}.
 */
public class LoginParamsBase extends BaseParams {

    @Override
    protected final void addFieldMap(Map<String, Object> fieldMap) {
        fillParams(fieldMap);
    }

    /**
     * Puts this request's fields into the map. The tree states no field that every log-in request
     * shares, so the base puts none.
     */
    protected void fillParams(Map<String, Object> map) {
    }

    protected final void putParam(Map<String, Object> map, String key, Object value) {
        putIfNotNull(map, key, value);
    }

    @Override
    protected final void onRelease() {
        release();
    }

    /** Refreshes this request's value holders once the request is sent. */
    protected void release() {
    }
}
