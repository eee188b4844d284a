/*
 * Wraps one read-only integer role, fixed when the holder is constructed.
 */
package com.sankuai.ngboss.mainfeature.main

class RoleHolder {

    val role: Int

    constructor(role: Int) {
        this.role = role
    }
}
