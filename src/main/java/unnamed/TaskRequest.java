package unnamed;

import com.meituan.passport.pojo.request.BaseParams;

/**
 * The parameters of a passport task whose request carries one value: the value, held in
 * {@link #data}.
 */
public class TaskRequest<T> extends BaseParams {

    public ValueHolder<T> data;

    public TaskRequest(ValueHolder<T> data) {
        this.data = data;
    }

    /**
     * The value goes out in the task's own call; no field of its own is sent.
     */
    @Override
    protected void addFieldMap(java.util.Map<String, Object> fieldMap) {
    }
}
