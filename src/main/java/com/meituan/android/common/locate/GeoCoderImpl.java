/*
 * Deprecated GeoCoder that turns an Android Location or an MtLocation into an AddressResult by
 * handing both to the GeoRequestImpl singleton.
 */
package com.meituan.android.common.locate;

import android.location.Location;
import android.support.annotation.NonNull;

import com.meituan.android.common.locate.geo.GeoRequestImpl;
import com.meituan.mars.android.libmain.MtLocation;

import java.io.IOException;

import okhttp3.OkHttpClient;

import org.apache.http.client.HttpClient;

@Deprecated
public class GeoCoderImpl implements GeoCoder {

    private OkHttpClient okHttpClient;

    private GeoRequestImpl geoRequest;

    private HttpClient httpClient;

    @Deprecated
    public GeoCoderImpl(@NonNull OkHttpClient client) {
        this.geoRequest = GeoRequestImpl.getInstance();
    }

    @Deprecated
    public GeoCoderImpl(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Deprecated
    @Override
    public AddressResult getAddress(Location location) throws IOException {
        // The singleton is fetched on each call, so the result does not depend on which
        // constructor built this object or on its fields.
        return GeoRequestImpl.getInstance().getAddress(location);
    }

    @Deprecated
    @Override
    public AddressResult getAddress(MtLocation location) throws IOException {
        return GeoRequestImpl.getInstance().getAddress(location);
    }
}
