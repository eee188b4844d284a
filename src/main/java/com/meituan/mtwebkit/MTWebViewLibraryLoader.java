/*
 * Declares a package-private class that has no fields, methods or constructors.
 */
package com.meituan.mtwebkit;

class MTWebViewLibraryLoader {
}
