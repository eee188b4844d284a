/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.data.model;

public class MediaFileHelper {
}
