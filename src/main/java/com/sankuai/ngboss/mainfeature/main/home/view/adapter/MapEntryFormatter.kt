/*
 * Formats a map entry as key=value; e.g. entry a→1 gives "a=1", usable wherever such a function is
 * expected.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

internal object MapEntryFormatter : (Map.Entry<String, String>) -> CharSequence {

  override fun invoke(entry: Map.Entry<String, String>): CharSequence = format(entry)

  fun format(entry: Map.Entry<String, String>): CharSequence = entry.key + "=" + entry.value
}
