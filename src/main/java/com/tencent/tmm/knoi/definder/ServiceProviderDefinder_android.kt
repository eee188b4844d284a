/*
 * Throws ServiceNotRegisterException for any requested type T, with a message built from the given
 * name and T's simple class name.
 */
package com.tencent.tmm.knoi.definder

import com.tencent.tmm.knoi.exception.ServiceNotRegisterException

inline fun <reified T> notFindService(name: String = ""): T {
    throw ServiceNotRegisterException("not find service $name ${T::class.simpleName}")
}
