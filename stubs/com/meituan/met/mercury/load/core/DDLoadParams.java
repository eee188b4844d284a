// Stand-in for the resource loader SDK (DD/mercury; not in this build): the options of one resource query:
// its mode, whether it waits for Wi-Fi and its extra params.
package com.meituan.met.mercury.load.core;

import com.meituan.met.mercury.load.bean.ExtraParamsBean;

import java.util.List;

public class DDLoadParams {
    public int mode;
    public boolean limitWifi;
    public List<ExtraParamsBean> extraParams;

    public DDLoadParams(int mode) {
        this.mode = mode;
    }
}
