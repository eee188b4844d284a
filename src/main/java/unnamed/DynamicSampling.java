/*
 * Holds the current sampling configuration as a static SamplingConfig. It starts from defaults and
 * is replaced when Horn pushes a new JSON value under its key. registerConfigListener must be
 * called for updates to arrive. Each successful parse swaps the whole object, and getConfig
 * returns whichever object is current, while blank or unparsable values keep the previous config.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.msi.bean.ContainerInfo;

import java.util.List;

public class DynamicSampling {

    private static SamplingConfig config;
    /**
     * Lenient parsing accepts loosely formed JSON, such as unquoted names.
     */
    private static final Gson gson =  new GsonBuilder().setLenient().create();

    static {
        config = new SamplingConfig();
    }

    /**
     * 解析下发配置
     */
    private static void parseConfig(String value){
        if (TextUtils.isEmpty(value)){
            return;
        }
        SamplingConfig samplingConfig = null;
        try {
            samplingConfig = gson.fromJson(value, SamplingConfig.class);
        } catch (Exception e) {
            // A parse failure is only printed; samplingConfig stays null, so the old config is
            // kept.
            e.printStackTrace();
        }
        if (samplingConfig != null){
            synchronized (SamplingConfig.class){
                config = samplingConfig;
            }
        }
    }

    static void onConfigChanged(String value){
        parseConfig(value);
    }

    public static SamplingConfig getConfig(){
        return config;
    }

    /**
     * 初始化注册监听
     */
    public static void registerConfigListener(){
        Horn.register("msi_dynamic_sampling_config", new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                // Only callbacks with a true flag are applied; any other callback is ignored.
                if (b){
                    onConfigChanged(s);
                }
            }
        });
    }


    public static class SamplingConfig{

        /**
         * Keys missing from the JSON leave these defaults in place, because Gson builds the object
         * through its no-argument constructor.
         */
        @SerializedName("enableSamplingAPI")
        public boolean enableSamplingApi = true;    //采样 API 总开关
        @SerializedName("enableDynamicSampling")
        public boolean enableDynamicSampling = false;   //是否动态调整采样 默认关闭
        @SerializedName("bizSamplingWhiteList")
        public List<String> bizSamplingWhiteList;   //业务采样白名单

        public boolean isInBizWhiteList(ContainerInfo containerInfo){
            if (containerInfo == null){
                return false;
            }
            // The container version is matched by exact string equality; a null list or a null
            // containerInfo gives false.
            String v = containerInfo.containerVersion;
            if (bizSamplingWhiteList != null){
                for (String s : bizSamplingWhiteList) {
                    if (s.equals(v)){
                        return true;
                    }
                }
            }
            return false;
        }

        public boolean isEnableSamplingApi() {
            return enableSamplingApi;
        }

        public boolean isEnableDynamicSampling() {
            return enableDynamicSampling;
        }
    }

}
