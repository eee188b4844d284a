/*
 * Gives Gson the full generic map type for feature JSON.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import com.google.gson.reflect.TypeToken

internal class FeatureTypeToken : TypeToken<Map<String, List<String>>>()
