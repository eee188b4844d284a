/*
 * View type that adds no methods to BaseView.
 */
package com.meituan.epassport.base.thirdparty.miniprogram;

import com.meituan.epassport.base.ui.BaseView;

public interface MiniProgramView extends BaseView {
}
