/*
 * Builds ImageTask objects through one of two lazily created RxTaskFactory strategies, chosen by
 * the type given to the constructor: 103 selects the rx2 factory and 102 the rx1 factory.
 * createPicker resolves the params, maps the mode to a strategy method, then sets the message and
 * params on the returned task. Any other type fails only when a picker is first requested, with a
 * RuntimeException.
 */
package com.meituan.sankuai.ImagePicker.impls;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.rx1.RxTaskFactory;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

public class PickerImplFactory {

    private int type;

    private com.meituan.sankuai.ImagePicker.impls.rx2.RxTaskFactory rx2Impl;
    private RxTaskFactory rx1Impl;

    public PickerImplFactory(int type) {
        this.type = type;
    }

    /**
     * @param mode    图片选择模式
     * @param message 提示
     * @param params  图片参数，为空时使用公共环境中的参数
     * @return 图片处理对象
     */
    public <Src, T> ImageTask<Src, T> createPicker(int mode, String message, ImageParams params) {
        // Resolved before the switch, so the same params reach both the strategy method and
        // setParams below.
        params = resolveParams(params);
        ImageTask imageTask;
        // Mode 4 calls createDefault, 3 calls createCustom, 2 calls createCustomWithParams, and
        // every other value calls createWithParams; for example, type 102 with mode 2 uses the rx1
        // factory's createCustomWithParams.
        switch (mode) {
            case 4:
                imageTask = createDefaultPicker();
                break;
            case 3:
                imageTask = createCameraPicker();
                break;
            case 2:
                imageTask = createRx1PickerFromParams(params);
                break;
            default:
                imageTask = createPickerFromParams(params);
                break;
        }
        // The message and params are set on every task, including those created without params.
        imageTask.setMessage(message);
        imageTask.setParams(params);
        return imageTask;
    }

    private ImageTask createDefaultPicker() {
        return selectImpl().createDefault();
    }

    private ImageTask createPickerFromParams(ImageParams params) {
        return selectImpl().createWithParams(params);
    }

    private ImageTask createRx1PickerFromParams(ImageParams params) {
        return selectImpl().createCustomWithParams(params);
    }

    private ImageTask createCameraPicker() {
        return selectImpl().createCustom();
    }

    private ImageParams resolveParams(ImageParams params) {
        // 如果有提供的参数则直接使用
        return params == null
                ? ImagePickerImpl.getInstance().getEnvironment().getParams()
                : params;
    }

    private PickerStrategy selectImpl() {
        if (type == 103) {
            return getRx2Impl();
        } else if (type == 102) {
            return getRx1Impl();
        } else {
            throw new RuntimeException("图片选择器，参数配置错误，必须配置使用方式");
        }
    }

    private com.meituan.sankuai.ImagePicker.impls.rx2.RxTaskFactory getRx2Impl() {
        // Each factory is created on first use and then reused for the life of this
        // PickerImplFactory.
        if (rx2Impl == null) {
            rx2Impl = new com.meituan.sankuai.ImagePicker.impls.rx2.RxTaskFactory();
        }
        return rx2Impl;
    }

    private RxTaskFactory getRx1Impl() {
        if (rx1Impl == null) {
            rx1Impl = new RxTaskFactory();
        }
        return rx1Impl;
    }
}
