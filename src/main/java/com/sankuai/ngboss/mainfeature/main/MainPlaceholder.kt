/*
 * An empty class with no members, properties or behaviour.
 */
package com.sankuai.ngboss.mainfeature.main

class MainPlaceholder
