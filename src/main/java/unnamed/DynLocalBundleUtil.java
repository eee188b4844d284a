/*
 * Loads the local bundle container through DynLoaderUtils and keeps only the file entries whose
 * abi pattern fits this device. getLocalBundlesJson also copies the container's version name and
 * dev-environment flag into static fields. isDefaultVersion reads those fields, so it reflects the
 * most recent call that found a container. getLocalBundleNames applies the same filter but leaves
 * the static fields untouched.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.loader.impl.bean.DynLocalContainerBean;
import com.meituan.android.loader.impl.bean.DynLocalFileBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DynLocalBundleUtil {

    /**
     * 返回与当前设备 ABI 匹配的本地包列表（JSON），并记录容器的版本信息
     */
    public static String getLocalBundlesJson(Context context) {
        // Both ABI names are tested, and an entry is kept if either one matches.
        String abiName = CpuAbiUtil.getAbiName();
        String cpuAbi = CpuAbiUtil.getCpuAbi();


        DynLocalContainerBean dynLocalContainerBean = DynLoaderUtils.loadContainer(context);
        List<DynLocalFileBean> result = new ArrayList<>();
        // A missing container returns null before the static fields are written, so they keep
        // their previous values.
        if (dynLocalContainerBean == null) {
            return null;
        }

        if (dynLocalContainerBean.getDynLocalFileBeanList() != null && !dynLocalContainerBean.getDynLocalFileBeanList().isEmpty()) {
            for (DynLocalFileBean dynLocalFileBean : dynLocalContainerBean.getDynLocalFileBeanList()) {
                // String.matches treats each entry's abi as a regex that must match the whole
                // name. For example, "arm64.*" matches "arm64-v8a". The abi must be non-null.
                if (abiName.matches(dynLocalFileBean.abi) || cpuAbi.matches(dynLocalFileBean.abi)) {
                    result.add(dynLocalFileBean);
                }
            }
        }
        // These are recorded even when no entry matches, because this runs before the empty check.
        versionName = dynLocalContainerBean.getVersionName();
        devEnvironmentEnabled = dynLocalContainerBean.isEnableDevEnviroment();
        // When nothing matches, the result is null rather than an empty JSON array.
        if (result.isEmpty()) {
            return null;
        }
        return new Gson().toJson(result);
    }

    /**
     * This stays null until getLocalBundlesJson has found a container, and until then
     * isDefaultVersion returns false.
     */
    public static String versionName;

    public static boolean devEnvironmentEnabled;

    /**
     * 返回与当前设备 ABI 匹配的本地包名集合
     */
    public static Set<String> getLocalBundleNames(Context context) {
        // The names go into a set, so duplicate bundle names collapse into one entry. When nothing
        // matches, an empty set is returned. Null is returned only when the container is missing.
        Set<String> result = new HashSet<>();
        String abiName = CpuAbiUtil.getAbiName();
        String cpuAbi = CpuAbiUtil.getCpuAbi();
        DynLocalContainerBean dynLocalContainerBean = DynLoaderUtils.loadContainer(context);

        if (dynLocalContainerBean == null) {
            return null;
        }

        if (dynLocalContainerBean.getDynLocalFileBeanList() != null && !dynLocalContainerBean.getDynLocalFileBeanList().isEmpty()) {
            for (DynLocalFileBean dynLocalFileBean : dynLocalContainerBean.getDynLocalFileBeanList()) {
                if (abiName.matches(dynLocalFileBean.abi) || cpuAbi.matches(dynLocalFileBean.abi)) {
                    result.add(dynLocalFileBean.bundleName);
                }
            }
        }

        return result;
    }

    public static boolean isDefaultVersion() {
        // TextUtils.equals handles null safely, and the result is true only when the version is
        // exactly "1.0".
        return TextUtils.equals("1.0", versionName);
    }
}
