/*
 * Implements IPassportOperationProvider but declares no members of its own.
 */
package com.meituan.passport.interceptor.standard;

import com.meituan.passport.standard.interfaces.IPassportOperationProvider;

public class PassportOperationProviderImpl implements IPassportOperationProvider {
}
