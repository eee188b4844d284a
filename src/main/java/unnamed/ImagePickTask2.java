/*
 * Contract for an image-pick task: a typed source, ImageParams options, a typed result, a tag, a
 * request code and cancellation.
 */
package unnamed;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

public interface ImagePickTask2<Source, Result> extends ObservableNode {

    /**
     * 获取该任务的图片来源
     */
    Source getSource();

    /**
     * 设置该任务的图片来源
     */
    void setSource(Source source);

    /**
     * 获取图片选项配置
     */
    ImageParams getParams();

    void setParams(ImageParams params);

    void setResult(Result result);

    /**
     * 设置任务的 Tag
     */
    void setTag(String tag);

    /**
     * 获取 requestCode
     */
    int getRequestCode();

    /**
     * 取消该选择任务
     */
    void cancel();
}
