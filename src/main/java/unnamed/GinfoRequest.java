/*
 * Builds a ginfo get request for one gul id, which also becomes lastId, with "gul" as the JSON
 * key.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Collections;

public class GinfoRequest extends IdSetRequest {
    public GinfoRequest(long gul) {
        super("/ginfo/api/v1/get", true, 2, Collections.singletonList(gul));
        lastId = gul;
    }

    @Override
    @NonNull
    protected String getJsonKey() {
        return "gul";
    }
}
