package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Auth config source named "MTMGR_TOKEN". Subclasses supply a token, a POI id and a merchant
 * number, and this class turns them into three request parameters.
 */
public abstract class MtmgrTokenAuth implements ConfigSource {
    @Override
    public boolean isEnabled() {
        // Enabled only while the subclass returns a non-empty token.
        return !TextUtils.isEmpty(getToken());
    }

    @NonNull
    protected abstract String getToken();

    @Nullable
    protected abstract String getMerchantNo();

    @Nullable
    protected abstract String getPoiId();

    @Override
    public String getName() {
        return "MTMGR_TOKEN";
    }

    @Override
    public Map<String, String> getParams() {
        // Builds a fresh anonymous HashMap subclass on every call. The POI and merchant getters
        // may return null, and HashMap stores those nulls as values.
        return new HashMap<String, String>() {
            {
                put("X-OPASSIST-AUTH-MTMGR-TOKEN", getToken());
                put("X-OPASSIST-AUTH-POIID", getPoiId());
                put("X-OPASSIST-AUTH-MERCHENT-NO", getMerchantNo());
            }
        };
    }
}
