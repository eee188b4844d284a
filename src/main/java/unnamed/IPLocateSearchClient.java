/*
 * Requests an IP-based location from the map search service at the base URL plus /v1/iplocate,
 * either blocking or with a callback. Both paths build headers from the query key and parameters
 * from the query. The blocking path reports failures to metrics and rethrows them as
 * MTMapException; the async path hands results to the listener set beforehand.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.search.core.MTMapException;
import com.sankuai.meituan.mapsdk.search.interfaces.IIPLocateSearch;
import com.sankuai.meituan.mapsdk.search.locate.IPLocateQuery;
import com.sankuai.meituan.mapsdk.search.locate.IPLocateResult;
import com.sankuai.meituan.mapsdk.search.locate.IPLocateSearch;

public final class IPLocateSearchClient extends BaseSearchClient implements IIPLocateSearch {
    private final String url = MapSearchHelper.getBaseUrl() + "/v1/iplocate";
    private IPLocateSearch.OnSearchListener listener;

    public IPLocateSearchClient(@NonNull Context context) {
        super(context);
    }

    @Override
    public IPLocateResult getIPLocate(@NonNull IPLocateQuery query) throws MTMapException {
        try {
            return BleDevice2.request(url, buildHeaders(query.getKey()), buildParams(query, false), IPLocateResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Any caught exception is converted, reported under a tag built from the URL, then
            // rethrown.
            MTMapException exception = toMapException(e);
            MetricsReporter3.reportFailure(MetricsReporter3.buildTag(url), query, exception);
            throw exception;
        }
    }

    @Override
    public void getIPLocateAsync(@NonNull IPLocateQuery query) {
        // With no listener, no request is sent, so setOnSearchListener must be called first.
        if (listener != null) {
            BleDevice2.requestAsync(url, buildHeaders(query.getKey()), buildParams(query, false), new MapRequestCallback<IPLocateResult>(url, query) {
                @Override
                protected void onResult(IPLocateResult result, int resultCode) {
                    // The listener field is read when the result arrives, so a later
                    // setOnSearchListener call changes who receives it.
                    IPLocateSearchClient.this.listener.onIPLocateSearched(query, result, resultCode);
                }
            });
        }
    }

    @Override
    public void setOnSearchListener(IPLocateSearch.OnSearchListener listener) {
        this.listener = listener;
    }
}
