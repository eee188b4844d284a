/*
 * Implements the empty provider interface and only exposes a fixed-size list of five code strings.
 */
package com.meituan.passport.standard;

import java.util.Arrays;
import java.util.List;

public class InterceptorProviderImpl implements IMTInterceptorProvider {

    public static final List<String> authErrorCodes = Arrays.asList("401", "402", "403", "404", "405");
}
