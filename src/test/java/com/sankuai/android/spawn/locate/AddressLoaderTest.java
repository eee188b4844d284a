package com.sankuai.android.spawn.locate;

import static org.junit.Assert.assertSame;

import android.location.Location;

import com.meituan.android.common.locate.AddressResult;
import com.meituan.android.common.locate.GeoCoder;
import com.meituan.mars.android.libmain.MtLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The loader looks up the address of the location it was made for with the geocoder it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressLoaderTest {

    @Test
    public void theLoaderGeocodesItsLocation() {
        final Location spot = new Location("gps");
        spot.setLatitude(39.9);
        spot.setLongitude(116.4);
        final AddressResult address = new AddressResult();
        GeoCoder geoCoder = new GeoCoder() {
            @Override
            public AddressResult getAddress(Location location) {
                return location == spot ? address : null;
            }

            @Override
            public AddressResult getAddress(MtLocation location) {
                return null;
            }
        };

        AddressLoader loader = new AddressLoader(RuntimeEnvironment.getApplication(), geoCoder, spot);

        assertSame(address, loader.loadInBackground());
    }
}
