/*
 * Resolves Intents per scope and name: canHandle reports support, and resolveIntent may rewrite
 * the Intent or fail with MsiException.
 */
package com.meituan.msi.context;

import android.content.Intent;

import com.meituan.msi.bean.MsiException;

public interface IntentResolver {

    boolean canHandle(String scope, String name);

    Intent resolveIntent(String scope, Intent intent, String name) throws MsiException;
}
