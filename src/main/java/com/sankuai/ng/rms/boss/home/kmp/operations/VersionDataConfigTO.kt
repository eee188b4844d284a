/*
 * Serializable config holding an optional list of code/URL entries and a required string-to-string
 * map.
 */
package com.sankuai.ng.rms.boss.home.kmp.operations

import kotlinx.serialization.Serializable
import java.util.ArrayList
import java.util.HashMap

@Serializable
data class VersionDataConfigTO(
    val replacementConfig: ArrayList<VersionDataTO>?,

    val poiId2PosVersion: HashMap<String, String>
)
