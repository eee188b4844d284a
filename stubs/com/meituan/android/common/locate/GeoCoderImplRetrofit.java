// Stand-in for the location SDK's reverse geocoder (it asks the maker's geocoding server for the address and the
// platform city id of a fix; not available here). It asks the platform Geocoder for the fix's address; the
// platform gives no city id of the maker's city list, so the result's city id stays -1.
package com.meituan.android.common.locate;

import android.location.Address;
import android.location.Geocoder;

import com.meituan.android.common.locate.provider.ContextProvider2;
import com.meituan.mars.android.libmain.MtLocation;

import java.io.IOException;
import java.util.List;

public class GeoCoderImplRetrofit {

    /** The address of {@code location}, or null when the platform knows none. */
    public AddressResult getAddress(MtLocation location) throws IOException {
        if (location == null || ContextProvider2.getContext() == null || !Geocoder.isPresent()) {
            return null;
        }
        List<Address> addresses = new Geocoder(ContextProvider2.getContext())
                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address address = addresses.get(0);
        AddressResult result = new AddressResult();
        result.setCity(address.getLocality());
        result.setDistrict(address.getSubLocality());
        result.setDetail(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
        return result;
    }
}
