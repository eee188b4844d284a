package com.meituan.sankuai.ImagePicker.impls;

import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

/**
 * Implemented by the rx1 and rx2 task factories; PickerImplFactory maps each picker mode to one of
 * these four methods.
 */
public interface PickerStrategy {

    ImageTask createDefault();

    /**
     * @param params 参数
     * @return 运算对象
     */
    ImageTask createWithParams(ImageParams params);

    /**
     * @return 运算对象
     */
    ImageTask createCustom();

    /**
     * @param params 参数
     * @return 运算对象
     */
    ImageTask createCustomWithParams(ImageParams params);

}
