/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.sankuai.meituan.mapsdk.maps.model;

public class PlaceholderModel {}
