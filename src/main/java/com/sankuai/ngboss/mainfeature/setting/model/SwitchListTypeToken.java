/*
 * Carries the full List of StoreParamsSwitchVO type so that Gson can parse element types.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SwitchListTypeToken extends TypeToken<List<StoreParamsSwitchVO>> {
    SwitchListTypeToken() {}
}
