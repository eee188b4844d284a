/*
 * Empty class whose Keep annotation asks code shrinkers to retain it.
 */
package unnamed;

import android.support.annotation.Keep;

@Keep
public class KeepMarker {
}
