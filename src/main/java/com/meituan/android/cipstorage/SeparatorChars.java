/*
 * Shared set of separator characters: underscore, hyphen and slash.
 */
package com.meituan.android.cipstorage;

class SeparatorChars {

        static final char[] separators = new char[]{'_', '-', '/'};

}
