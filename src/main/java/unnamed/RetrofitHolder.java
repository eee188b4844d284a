package unnamed;

import com.google.gson.Gson;

public class RetrofitHolder {
    private static volatile com.sankuai.meituan.retrofit2.Converter.Factory retrofit;

    private static Gson obtainGson() {
        Gson gson = GsonProvider.instance().getGson();
        if (gson == null) {
            GsonProvider.instance().init();
            gson = GsonProvider.instance().getGson();
        }

        return gson;
    }

    public static com.sankuai.meituan.retrofit2.Converter.Factory getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitHolder.class) {
                if (retrofit == null) {
                    retrofit = RetrofitFactory.create(obtainGson());
                }
            }
        }

        return retrofit;
    }
}
