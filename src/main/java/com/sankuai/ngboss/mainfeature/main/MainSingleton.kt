/*
 * An empty singleton object with no state or members.
 */
package com.sankuai.ngboss.mainfeature.main

object MainSingleton
