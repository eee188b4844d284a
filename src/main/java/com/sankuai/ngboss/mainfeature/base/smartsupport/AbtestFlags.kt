/*
 * Wraps one private, mutable global abtest flag given at construction.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

class AbtestFlags(private var globalAbtest: Boolean)
