package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;

public abstract class JsonModel<T> {
    protected T value;

    public abstract String getName();

    public String getAlias() {
        return null;
    }

    public int getVersion() {
        return -1;
    }

    public void fromElement(JsonElement jsonElement) {
        // The subclass's type argument is the class the element is parsed into
        Class cls = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        this.value = (T) new Gson().fromJson(jsonElement, cls);
    }
}
