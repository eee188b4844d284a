package com.meituan.mmp.lib.api;

import unnamed.ApiMarker;

/**
 * Implements ApiMarker and adds no members of its own.
 */
public class Empty implements ApiMarker {
}
