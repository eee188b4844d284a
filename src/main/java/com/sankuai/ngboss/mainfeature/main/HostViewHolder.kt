/*
 * Bundles a PageHost and a boolean, both set once in the constructor and kept private.
 */
package com.sankuai.ngboss.mainfeature.main

import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost

class HostViewHolder{

    private val hostView: PageHost

    private val flag: Boolean

    constructor(hostView: PageHost, flag: Boolean) {
        this.hostView = hostView
        this.flag = flag
    }
}
