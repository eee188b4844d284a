/*
 * No-op resolver: it claims no scope or name and returns every Intent unchanged.
 */
package com.meituan.msi.defaultcontext;

import android.content.Intent;

import com.meituan.msi.bean.MsiException;
import com.meituan.msi.context.IntentResolver;

public class DefaultIntentResolver implements IntentResolver {

    @Override
    public boolean canHandle(String scope, String name) {
        // Always false, so a caller that checks canHandle first never routes through this
        // resolver.
        return false;
    }

    @Override
    public Intent resolveIntent(String scope, Intent intent, String name) throws MsiException {
        // Hands back the same Intent instance and never throws.
        return intent;
    }

}
