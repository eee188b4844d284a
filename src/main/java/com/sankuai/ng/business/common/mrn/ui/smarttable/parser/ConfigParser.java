/*
 * Turns a JSON string into a TitleImgConfig. When the text is empty or Gson yields null, it
 * returns one shared default instance.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.parser;

import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TitleImgConfig;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.commonutils.StringUtils;

public class ConfigParser {
    private static final TitleImgConfig DEFAULT_CONFIG = new TitleImgConfig();

    public static TitleImgConfig parseConfig(String json) {
        if (StringUtils.isEmpty(json)) {
            return DEFAULT_CONFIG;
        }

        TitleImgConfig conf = GsonUtils.fromJson(json, TitleImgConfig.class);
        return conf == null ? DEFAULT_CONFIG : conf;
    }
}
