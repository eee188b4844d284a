/*
 * Holds four optional string lists of plugin parameters for .so files and assets, filled through a
 * Builder. The Builder wraps one DynParams created in its constructor, and build returns that same
 * object, so setter calls made after build still change it.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class DynParams {


  public static final class Builder {
    private DynParams           params;

    public Builder() {
      params = new DynParams();
    }

    public DynParams build() {
      return params;
    }

    /**
     * 设置assets文件插件化目录
     */
    public Builder setAssetsFileParams(List<String> assetsFileParams) {
      // The list is stored by reference, so later changes to the caller's list show through.
      params.setAssetsFileParams(assetsFileParams);
      return this;
    }

    /**
     * 设置SO文件插件化目录
     */
    public Builder setSoFileParams(List<String> soFileParams) {
      params.setSoFileParams(soFileParams);
      return this;
    }
  }


  private List<String> soFileParams;// so文件的插件化参数
  private List<String> assetsFileParams;//assets文件夹下插件化参数
  private List<String> soUnzipWhiteList;//so解压白名单
  private List<String> assetsUnzipWhiteList;//assets文件夹解压白名单

  public int totalParamCount() {
    // Null lists count as zero. For example, two so entries and three assets entries give 5.
    int count = 0;
    //集合总数
    count += soFileParams != null ? soFileParams.size():0;
    count += assetsFileParams != null ? assetsFileParams.size():0;
    count += soUnzipWhiteList != null ? soUnzipWhiteList.size():0;
    count += assetsUnzipWhiteList != null ? assetsUnzipWhiteList.size():0;
    return count;
  }

  @Override
  public String toString() {
    // A null list prints as an empty value rather than as null.
    return "DynParams{" +
            "soFileParams=" + (soFileParams != null ? Arrays.toString(soFileParams.toArray()) : "") +
            ", assetsFileParams=" + (assetsFileParams != null ? Arrays.toString(assetsFileParams.toArray()) : "") +
            ", soUnzipWhiteList=" + (soUnzipWhiteList != null ? Arrays.toString(soUnzipWhiteList.toArray()) : "") +
            ", assetsUnzipWhiteList=" + (assetsUnzipWhiteList != null ? Arrays.toString(assetsUnzipWhiteList.toArray()) : "") +
            '}';
  }

  /**
   * Private, so only the Builder can set the lists.
   */
  private void setAssetsFileParams(List<String> assetsFileParams) {
    this.assetsFileParams = assetsFileParams;
  }

  private void setSoFileParams(List<String> soFileParams) {
    this.soFileParams = soFileParams;
  }

  public List<String> getAssetsFileParams() {
    return assetsFileParams;
  }

  public List<String> getAssetsUnzipWhiteList() {
    return assetsUnzipWhiteList;
  }

  public List<String> getSoFileParams() {
    return soFileParams;
  }

  public List<String> getSoUnzipWhiteList() {
    return soUnzipWhiteList;
  }
}
