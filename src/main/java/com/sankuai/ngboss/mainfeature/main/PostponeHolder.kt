/*
 * Wraps one read-only boolean, given at construction and exposed as postpone.
 */
package com.sankuai.ngboss.mainfeature.main

class PostponeHolder {

    val postpone: Boolean

    constructor(value: Boolean) {
        postpone = value
    }
}
