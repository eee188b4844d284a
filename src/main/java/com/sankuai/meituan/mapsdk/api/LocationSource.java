/*
 * Interface for a location provider, which is given a listener for Location updates through
 * activate.
 */
package com.sankuai.meituan.mapsdk.api;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);
  
    void deactivate();
  
    interface OnLocationChangedListener {
  
      void onLocationChanged(Location location);
    }
}
