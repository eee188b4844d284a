// Stand-in for MRN's PreloadPageInfo (the RN engine is not in this build, so no page is preloaded):
// what a PageInterceptor is told about a page about to be preloaded; it carries nothing here.
package com.meituan.android.mrn.config;

public class PreloadPageInfo {
}
