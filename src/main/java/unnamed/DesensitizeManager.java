/*
 * Keeps one process-wide map of ResultMappers keyed by the output's type and sends each
 * desensitize call to the mapper for that type. The holder class creates the single instance on
 * the first getInstance call.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class DesensitizeManager {
    private Map<Short,ResultMapper>providers=new HashMap<>();
    private static class InstanceHolder{
        private static DesensitizeManager instance=new DesensitizeManager();
    }
    private DesensitizeManager(){

    }
    public static DesensitizeManager getInstance(){
        return InstanceHolder.instance;
    }
    private synchronized ResultMapper findProvider(short type){
        return providers.get(type);
    }
    /**
     * With no mapper for the type, or a null input, the input goes back unchanged through
     * onSuccess. A mapper that throws turns into a failure with code -1 and the thrown message.
     */
    public void desensitize(ConvertInput input, @NonNull ConvertOutput output, final DesensitizeCallback<ConvertInput> callback){
        final Converter currentProvider=findProvider(output.getType());
        if(currentProvider==null||input==null){
            callback.onSuccess(input);
        }else{
            try{
                currentProvider.desensitize(input,output,callback);
            }catch (Throwable throwable){
                CallbackUtils.notifyFailure(callback,-1,"custom provider desensitize failed: "+throwable.getMessage());
            }
        }

    }
}
