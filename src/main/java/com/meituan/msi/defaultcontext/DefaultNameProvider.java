/*
 * NameSupplier whose getName always yields null, so no name is supplied.
 */
package com.meituan.msi.defaultcontext;

import com.meituan.msi.context.NameSupplier;

/***
 * 默认实现，返回 null
 *
 */
public class DefaultNameProvider implements NameSupplier {

    @Override
    public String getName() {
        return null;
    }
}
