/*
 * Sends a voice-entered record for one category to the backend. The call is built from the id and
 * text, obtained from ServiceRegistry, subscribed on the io scheduler and observed on the main
 * thread, so the caller's observer handles the result and errors on the UI thread.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.model;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.VoiceRecordDishBean;

import unnamed.ServiceRegistry;
import unnamed.ErrorOnlyObserver;
import unnamed.DishVoiceApi;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @desc 处理图像识别后的菜品列表
 */
public class RecognizeResultViewModel extends StateViewModel {

    /**
     * 提交语音录入记录
     */
    public void submitVoiceRecord(long id, String des, ErrorOnlyObserver observer) {
        DishVoiceApi voiceApi = ServiceRegistry.getService(DishVoiceApi.class);
        VoiceRecordDishBean param = new VoiceRecordDishBean();
        param.setCategoryId(id);
        param.setVoiceStr(des);
        // The id is stored as the category id and the text as the voice string; nothing else is
        // set on the request.
        voiceApi.addVoiceRecord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
