/*
 * Joins an input handler and an output callback into one object implementing both interfaces.
 * transformInput goes only to the handler and onProcess only to the callback, while onStart and
 * onFinish reach both, handler first.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @param <C>     context
 * @param <I_SRC> input source
 * @param <I_DST> input destination
 * @param <O_SRC> output source
 * @param <O_DST> output destination
 */
public class PipelineAdapter<C, I_SRC, I_DST, O_SRC, O_DST> implements InputHandler<C, I_SRC, I_DST>, PipelineCallback<C, O_SRC, O_DST> {

    private final InputHandler<C, I_SRC, I_DST> inputHandler;
    private final PipelineCallback<C, O_SRC, O_DST> outputCallback;
    private final Map<Integer, List<O_DST>> cache;

    @SuppressLint("UseSparseArrays")
    public PipelineAdapter(InputHandler<C, I_SRC, I_DST> inputHandler, PipelineCallback<C, O_SRC, O_DST> outputCallback) {
        this.inputHandler = inputHandler;
        this.outputCallback = outputCallback;
        this.cache = new HashMap<>();
    }

    @Override
    public void onStart(C context) {
        // The same order holds for onFinish, so the callback always hears about a stage after the
        // handler.
        inputHandler.onStart(context);
        outputCallback.onStart(context);
    }

    @Override
    public void onFinish(C context) {
        inputHandler.onFinish(context);
        outputCallback.onFinish(context);
    }

    @Override
    public void onProcess(C context, int index, O_SRC input, List<O_DST> output) throws Exception {
        // Arguments pass through unchanged, and exceptions thrown by the callback propagate to the
        // caller.
        outputCallback.onProcess(context, index, input, output);
    }

    @Override
    public I_DST transformInput(C context, I_SRC input) throws Exception {
        return inputHandler.transformInput(context, input);
    }

}
