/*
 * Declares an empty interface that InterceptorProviderImpl implements.
 */
package com.meituan.passport.standard;

public interface IMTInterceptorProvider {
}
