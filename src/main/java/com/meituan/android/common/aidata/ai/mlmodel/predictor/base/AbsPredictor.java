/*
 * Turns a map of raw JSON input arrays into model tensors and passes them to a subclass for the
 * actual prediction. predict() parses the input with AiTensorParser using the input config and
 * model id, then calls doPredict with the resulting tensors. A parse failure goes to the listener
 * instead of being thrown. Subclasses report their outcome through callSuccess and callFailed,
 * which both do nothing when the listener is null.
 */
package com.meituan.android.common.aidata.ai.mlmodel.predictor.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.common.aidata.ai.mlmodel.MLContext;
import com.meituan.android.common.aidata.ai.mlmodel.predictor.AiTensorParser;
import com.meituan.android.common.aidata.ai.mlmodel.predictor.IPredictionListener;
import com.meituan.android.common.aidata.ai.mlmodel.predictor.bean.AiTensor;
import com.meituan.android.common.aidata.ai.mlmodel.predictor.bean.TensorConfig;
import com.meituan.android.common.aidata.ai.mlmodel.predictor.exception.TensorParseException;
import com.meituan.android.common.aidata.raptoruploader.BlueException;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public abstract class AbsPredictor implements IPredictor {

    @Override
    public void predict(@NonNull MLContext context, @NonNull Map<String, JSONArray> input,
            @Nullable List<TensorConfig.TensorConfigItem> inputConfig, @Nullable List<TensorConfig.TensorConfigItem> outputConfig,
            String modelId, @Nullable IPredictionListener listener) {
        // Only TensorParseException is caught here; when parsing fails, doPredict is never
        // reached, so subclasses only ever see a successfully built tensor list.
        try {
            List<AiTensor> inputTensorList = AiTensorParser.createInputTensorList(input, inputConfig, modelId);
            doPredict(context, inputTensorList, outputConfig, listener);
        } catch (TensorParseException e) {
            // The caught exception can be passed as a BlueException, so TensorParseException must
            // be one of its subtypes.
            callFailed(listener, e);
        }
    }

    /**
     * The result is handed to the listener as given, and any exception the listener throws
     * propagates to the caller.
     */
    protected void callSuccess(@Nullable IPredictionListener listener, Object result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    /**
     * With a null listener the failure is dropped silently.
     */
    protected void callFailed(@Nullable IPredictionListener listener, BlueException exception) {
        if (listener != null) {
            listener.onFailed(exception);
        }
    }

    /**
     * 进行真正的预估操作
     *
     * @param context 上下文
     * @param inputTensorList 输入数据
     * @param outputConfig 输出数据配置
     * @param listener 回调接口
     */
    protected abstract void doPredict(@NonNull MLContext context, @NonNull List<AiTensor> inputTensorList,
            @Nullable List<TensorConfig.TensorConfigItem> outputConfig, @Nullable IPredictionListener listener);


}
