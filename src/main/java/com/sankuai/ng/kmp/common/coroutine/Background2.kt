/*
 * Runs a suspend block while blocking the calling thread until it returns.
 */
package com.sankuai.ng.kmp.common.coroutine

import kotlinx.coroutines.runBlocking

inline fun <R> background(crossinline block: suspend () -> R): R = runBlocking {
  block()
}
