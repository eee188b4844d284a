/*
 * Keeps one typed value parsed from a JSON string under a key. The constructor first parses the
 * string last saved in ConfigStore2, so getValue has a result before any callback, and then
 * registers with Horn. Each later onChanged parses the new string and saves it for the next start.
 * value stays null until a parse succeeds, and a parse that throws leaves the previous value in
 * place.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.ngboss.baselibrary.utils.ApplicationHolder;

public abstract class BaseHornConfig<T extends Object> implements HornCallback {
    protected String key;
    protected Class<T> type;
    protected T value;

    protected BaseHornConfig(@NonNull String key, @NonNull Class<T> type) {
        this.key = key;
        this.type = type;
        String configData = ConfigStore2.getString(ApplicationHolder.getContext(), key, "");
        parseConfigData(configData);
        Horn.register(key, this);
    }

    private void parseConfigData(String result) {
        AppLogger3.info("[BaseMRNHornConfig@parseHornConfigData]", " result: " + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            Gson gson = new Gson();
            value = gson.fromJson(result, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChanged(boolean b, String s) {
        // An update that is flagged false or carries an empty string is ignored, so it never
        // clears the cached value or the saved string.
        if (!b || TextUtils.isEmpty(s)) {
            return;
        }
        parseConfigData(s);
        ConfigStore2.putString(ApplicationHolder.getContext(), this.key, s);
    }

    public T getValue() {
        return value;
    }

}
