/*
 * Wraps a single read-only Boolean, refresh, fixed at construction.
 */
package com.sankuai.ngboss.mainfeature.main.home.model

class RefreshParams(val refresh: Boolean)
