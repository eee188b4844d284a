package com.meituan.mmp.lib.map;

/**
 * A location loader of an MMP page, made for one Activity and one MSI context by a
 * {@link com.meituan.mmp.lib.api.location.MMPLocationLoaderCreator}.
 */
public interface LocationLoader {
}
