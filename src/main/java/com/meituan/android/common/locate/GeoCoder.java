package com.meituan.android.common.locate;

import android.location.Location;

import com.meituan.mars.android.libmain.MtLocation;

import java.io.IOException;

/**
 * Turns a location into the address found there.
 */
public interface GeoCoder {

    AddressResult getAddress(Location location) throws IOException;

    AddressResult getAddress(MtLocation location) throws IOException;
}
