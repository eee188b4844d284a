/*
 * Holds a public, mutable base address that any code can reassign.
 */
package com.sankuai.meituan.mapsdk.maps;

public class MapConfig {

    public static String baseUrl = "https://maf.example/";
}
