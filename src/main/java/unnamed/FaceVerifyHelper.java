/*
 * Builds the face-verification page address for an environment and scene, and packs a URL into a
 * Bundle for a web view screen.
 */
package unnamed;

import android.os.Bundle;

public class FaceVerifyHelper {

    /**
     * 根据当前的环境和场景返回不同的域名，场景不是108时返回null
     *
     * @param env 环境的值
     * @return 人脸核身的域名地址
     */
    public static String getFaceVerifyUrl(int env, int scene) {
        String protos = "https://";
        String devDomain = "verify.inf.test.vendor.example";
        String verifyDomain = "verify.vendor.example";
        String verifyPath = "/feedback/face/#/";// 不要删除路径/前的#
        if (scene != 108) {
            return null;
        }
        // Environments 2 to 5 get the test host over plain http. Every other value, including
        // unknown ones, falls through to the https host.
        switch (env) {
            case 2:
            case 3:
            case 4:
            case 5:
                return "http://" + devDomain + verifyPath;
            default:
                return protos + verifyDomain + verifyPath;
        }
    }

    public static Bundle buildWebViewBundle(String url, String customerId) {
        // The customer id is added as a requestCode query before VersionUtil adds its parameter,
        // so the incoming url should carry no query string.
        url = VersionUtil.appendVersionParam(url + "?requestCode=" + customerId);
        Bundle bundle = new Bundle();
        bundle.putString("wenview_url", url);
        return bundle;
    }
}
