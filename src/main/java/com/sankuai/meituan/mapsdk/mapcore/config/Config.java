package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;

/**
 * The data of the map server's "config" reply. This build reads none of its fields.
 */
@Keep
public class Config {
}
