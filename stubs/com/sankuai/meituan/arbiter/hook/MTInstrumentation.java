// Stand-in for the arbiter hook SDK's MTInstrumentation (the SDK is not in this build): an Instrumentation
// that an app subclasses to see each Activity being created.
package com.sankuai.meituan.arbiter.hook;

import android.app.Instrumentation;

/**
 * An Instrumentation whose newActivity calls ArbiterHook hands on to; subclasses override newActivity and call super.
 */
public class MTInstrumentation extends Instrumentation {
}
