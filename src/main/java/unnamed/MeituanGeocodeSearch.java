/*
 * Runs forward and reverse geocoding as HTTP requests against two endpoints built from
 * MapSearchHelper's base URL. It uses the httpClient and the header and parameter builders
 * inherited from AbstractMapSearch. The blocking methods return the typed result; on failure they
 * convert the exception to an MTMapException, report it through MetricsReporter3 and rethrow it.
 * The async methods send one request per registered listener: a typed request for the
 * OnSearchListener, and a String-bodied request with JSON headers for the OnSearchForJSONListener.
 * With both listeners set, the same query is requested twice; with neither set, nothing is sent.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.search.core.MTMapException;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeQuery;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeResult;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeSearch;
import com.sankuai.meituan.mapsdk.search.geocode.ReGeocodeQuery;
import com.sankuai.meituan.mapsdk.search.geocode.ReGeocodeResult;
import com.sankuai.meituan.mapsdk.search.interfaces.IGeocodeSearch;

public final class MeituanGeocodeSearch extends AbstractMapSearch implements IGeocodeSearch {

    private GeocodeSearch.OnSearchListener searchListener;
    private GeocodeSearch.OnSearchForJSONListener jsonSearchListener;
    /**
     * Built once, when the instance is constructed, so later changes to the base URL do not reach
     * this object.
     */
    private final String geocodeUrl = MapSearchHelper.getBaseUrl() + "/v1/location/geo";
    private final String regeocodeUrl = MapSearchHelper.getBaseUrl() + "/v1/location/regeo";

    public MeituanGeocodeSearch(@NonNull Context context) {
        super(context);
    }

    @Override
    public GeocodeResult getGeocode(@NonNull GeocodeQuery query) throws MTMapException {
        try {
            return httpClient.request(geocodeUrl, buildHeaders(query.getKey()),
                    buildParams(query, false),
                    GeocodeResult.class);
        } catch (Exception exception) {
            exception.printStackTrace();
            MTMapException mtMapException = toMapException(exception);
            // The error is reported under a key derived from the endpoint URL, with the query
            // attached, before it is rethrown.
            MetricsReporter3.reportError(MetricsReporter3.buildKey(geocodeUrl), query, mtMapException);
            throw mtMapException;
        }
    }

    @Override
    public void getGeocodeAsync(@NonNull GeocodeQuery query) {
        // Each listener is checked when the call is made, and no request is sent for a listener
        // that is null at that time.
        if (searchListener != null) {
            httpClient.requestAsync(geocodeUrl, buildHeaders(query.getKey()),
                    buildParams(query, false),
                    new MapRequestCallback<GeocodeResult>(geocodeUrl, query) {
                        @Override
                        protected void onResult(GeocodeResult data, int error) {
                            // Checked again when the result arrives. A listener cleared while the
                            // request was in flight gets nothing, and a listener swapped in
                            // meanwhile receives the result.
                            if (searchListener != null) {
                                searchListener.onGeocodeSearched(query, data, error);
                            }
                        }
                    });
        }
        if (jsonSearchListener != null) {
            // This variant adds biz and platform to the headers and asks for the raw String body,
            // which reaches the listener unparsed.
            httpClient.requestAsync(geocodeUrl, buildJsonHeaders(query.getKey(), query.getBiz(), query.getPlatform()),
                    buildParams(query, false),
                    new MapRequestCallback<String>(geocodeUrl, query) {
                        @Override
                        protected void onResult(String result, int error) {
                            if (jsonSearchListener != null) {
                                jsonSearchListener.onGeocodeSearched(query, result, error);
                            }
                        }
                    });
        }
    }


    @Override
    public ReGeocodeResult getReGeocode(@NonNull ReGeocodeQuery query) throws MTMapException {
        try {
            return httpClient.request(regeocodeUrl, buildHeaders(query.getKey()),
                    buildParams(query, false),
                    ReGeocodeResult.class);
        } catch (Exception exception) {
            exception.printStackTrace();
            MTMapException mtMapException = toMapException(exception);
            MetricsReporter3.reportError(MetricsReporter3.buildKey(regeocodeUrl), query, mtMapException);
            throw mtMapException;
        }
    }

    @Override
    public void getReGeocodeAsync(@NonNull ReGeocodeQuery query) {
        // Same two-request pattern as getGeocodeAsync, aimed at the reverse-geocoding endpoint.
        if (searchListener != null) {
            httpClient.requestAsync(regeocodeUrl, buildHeaders(query.getKey()),
                    buildParams(query, false),
                    new MapRequestCallback<ReGeocodeResult>(regeocodeUrl, query) {
                        @Override
                        protected void onResult(ReGeocodeResult data, int error) {
                            if (searchListener != null) {
                                searchListener.onReGeocodeSearched(query, data, error);
                            }
                        }
                    });
        }

        if (jsonSearchListener != null) {
            httpClient.requestAsync(regeocodeUrl, buildJsonHeaders(query.getKey(), query.getBiz(), query.getPlatform()),
                    buildParams(query, false),
                    new MapRequestCallback<String>(regeocodeUrl, query) {
                        @Override
                        protected void onResult(String result, int error) {
                            if (jsonSearchListener != null) {
                                jsonSearchListener.onReGeocodeSearched(query, result, error);
                            }
                        }
                    });
        }
    }

    @Override
    public void setOnSearchForJSONListener(GeocodeSearch.OnSearchForJSONListener onSearchListener) {
        // Setting null stops new JSON requests and also stops delivery of results from requests
        // already sent.
        this.jsonSearchListener = onSearchListener;
    }

    @Override
    public void setOnSearchListener(GeocodeSearch.OnSearchListener onSearchListener) {
        this.searchListener = onSearchListener;
    }
}
