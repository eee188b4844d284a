/*
 * Stand-in for the spawn library's repackaged RoboGuice fragment (dependency injection into fragment
 * fields, a library fork no registry here serves): a plain fragment of the spawn base with nothing
 * injected; none of the spawn fragments declares an injected field.
 */
package com.sankuai.android.spawn.roboguice;

import com.sankuai.android.spawn.base.ActionbarFragment;

/**
 * The injecting fragment base; injects nothing.
 */
public class RoboFragment extends ActionbarFragment {
}
