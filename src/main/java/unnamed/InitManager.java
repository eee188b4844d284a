package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

public class InitManager {
    private String initConfig;
    private static volatile InitManager instance;
    private Object lock = new Object();
    private HashMap<String, String> cache;
    private DeviceInfo4 config = DeviceInfo4.getInstance(AuthSdk.getContext());

    private InitManager() {
    }

    // Writes the RSA-wrapped session key followed by the text encrypted with that key
    private static String encrypt(byte[] skey, String text) throws Throwable {
        byte[] data = text.getBytes("utf-8");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        RsaCipher rsa = new RsaCipher(1024);
        BigInteger rsaKey = new BigInteger("YOUR_RSA_KEY_HEX", 16);
        BigInteger rsaModulus = new BigInteger("YOUR_RSA_MODULUS_HEX", 16);
        byte[] rf = rsa.encrypt(skey, rsaKey, rsaModulus);
        dos.writeInt(rf.length);
        dos.write(rf);
        byte[] newdata = CryptoUtils.encrypt(skey, data);
        dos.writeInt(newdata.length);
        dos.write(newdata);
        dos.flush();
        dos.close();
        return Base64.encodeToString(bos.toByteArray(), 2);
    }

    private String joinParams(Object... params) {
        StringBuilder sb = new StringBuilder();
        for (Object o : params) {
            sb.append(o == null ? "" : String.valueOf(o)).append("\u0001");
        }
        return sb.toString();
    }


    private String buildRequestParams(OneKeyLoginResult oneKeyLoginResult, String operator, String mobile) {

        try {
            String appPackage = DeviceInfo4.getInstance(AuthSdk.getContext()).getPackageName();
            String appkey = AuthSdk.getAppKey();
            String appSecret = DeviceInfo4.getInstance(AuthSdk.getContext()).getSignatureHash(appPackage);

            String appVersion = DeviceInfo4.getInstance(AuthSdk.getContext()).getVersionName();
            if (appVersion.contains("#")) {
                appVersion = appVersion.replace("#", "_");
            }
            String imsi = DeviceInfo4.getInstance(AuthSdk.getContext()).getSerial();
            String androidId = DeviceInfo4.getInstance(AuthSdk.getContext()).getDeviceId();
            String duid = ExceptionMessages.getDuid();
            long time = System.currentTimeMillis();
            int plat = 1;
            int sdkVersion = ExceptionMessages.sdkVersion;
            String mnc = DeviceInfo4.getInstance(AuthSdk.getContext()).getTelephonyProperty();//运营商类型
            String rToken = oneKeyLoginResult.getClientId();
            String isTokenValid = String.valueOf(oneKeyLoginResult.getResultType());
            String expiredTime = String.valueOf(oneKeyLoginResult.getExpiredTime());
            int credible = 2;
            String simCardSlotNo = String.valueOf(ExceptionMessages.getSubId());
            return joinParams(appkey, duid, plat, appPackage, appVersion, sdkVersion, "", appSecret, androidId, time, imsi, "", "", "", mnc, "false", rToken, isTokenValid, expiredTime, credible, simCardSlotNo, operator, mobile);

        } catch (Throwable throwable) {

        }
        return null;
    }

    private HashMap<String, Object> buildExtraParams(String operator, String mobile) {
        HashMap<String, Object> ext = new HashMap<>();
        try {
            ext.put("appkey", AuthSdk.getAppKey());
            ext.put("appSecret", AuthSdk.getAppSecret());
            ext.put("appVersion", DeviceInfo4.getInstance(AuthSdk.getContext()).getVersionName());
            ext.put("duid", ExceptionMessages.getDuid());
            ext.put("plat", "1");
            ext.put("sdkVersion", ExceptionMessages.sdkVersion);
            ext.put("appPackage", DeviceInfo4.getInstance(AuthSdk.getContext()).getPackageName());

            ext.put("operator", operator);
            ext.put("phone", mobile);
            ext.put("imsi", DeviceInfo4.getInstance(AuthSdk.getContext()).getSerial());

            ext.put("mnc", DeviceInfo4.getInstance(AuthSdk.getContext()).getTelephonyProperty());//运营商类型
            ext.put("subid", ExceptionMessages.getSubId());
            ext.put("oaid", "");

        } catch (Throwable throwable) {

        }
        return ext;
    }

    private HashMap requestInitConfig() throws NetworkException {
        if (TextUtils.isEmpty(AuthSdk.getAppKey())) {
            throw new NetworkException(ErrorCode4.C_Init_APPKEY_NULL);
        }
        String baseUrl = ApiClient.getInstance().getBaseUrl(3) + "api/initSecCdn/1/";
        String packageName = config.getPackageName();
        String signature = config.getSignatureHash(packageName);
        String url = baseUrl + AuthSdk.getAppKey() + "/" + packageName + "/" + signature;
        try {
            HashMap<String, String> header = new HashMap<>();
            header.put("appkey", AuthSdk.getAppKey());
            String data = HttpUtils.request(true, url, null, header, "application/json", false, 3000, 5000, null);
            SystemClock.uptimeMillis();
            String resultStr = CryptoUtils.decrypt("YOUR_RESPONSE_KEY", Base64.decode(data, Base64.DEFAULT));

            JSONObject jsonObject = new JSONObject(resultStr);
            String resultData = jsonObject.optString("res");
            HashMap map = null;
            boolean errorState = false;
            try {
                map = JsonUtils.fromJson(resultData);
            } catch (Throwable e) {
                errorState = true;
            }
            int status = jsonObject.optInt("status");
            String error = jsonObject.optString("error");
            if (status == 200 && !errorState) {

            } else {
                errorState = true;
            }
            if (errorState) {
                throw new NetworkException(ErrorCode4.C_Init_Server_Error.getCode(), error);
            }

            if (map == null) {
                throw new NetworkException(ErrorCode4.C_Init_Server_Error.getCode(), error);
            }
            return map;
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException) {
                throw (NetworkException) throwable;
            }
            String msgException = ExceptionMessages.getErrorMessage(throwable);
            int errorCode = ErrorCode4.C_INIT_UNEXPECTED_ERROR.getCode();
            throw new NetworkException(errorCode, msgException);
        }
    }

    private String[] parseConfig(String config) {
        String[] resolver = config.split(",");

        long expiredTime = 0;
        try {
            expiredTime = Long.parseLong(resolver[2]);
        } catch (Throwable throwable) {

        }

        if (expiredTime > 0 && System.currentTimeMillis() < expiredTime && !TextUtils.isEmpty(resolver[0]) && !TextUtils.isEmpty(resolver[1]) && !TextUtils.isEmpty(resolver[3])) {
            return new String[]{resolver[0], resolver[1], resolver[3]};
        } else {
            return null;
        }
    }

    private static byte[] randomBytes() throws Throwable {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        Random RandomA = new SecureRandom();
        dos.writeLong(RandomA.nextLong());
        dos.writeLong(RandomA.nextLong());
        dos.flush();
        dos.close();
        return bos.toByteArray();
    }

    public static InitManager getInstance() {
        if (instance == null) {
            synchronized (InitManager.class) {
                if (instance == null) {
                    instance = new InitManager();
                }
            }
        }
        return instance;
    }

    public synchronized String getCachedValue(String key) {
        if (cache != null) {
            return cache.get(key);
        }
        return null;
    }

    public String encryptParams(OneKeyLoginResult oneKeyLoginResult, String operator, String mobile) {
        try {
            String text = buildRequestParams(oneKeyLoginResult, operator, mobile);
            return 0 + ":" + encrypt(randomBytes(), text);
        } catch (Throwable throwable) {

        }
        return null;
    }

    public synchronized void putCache(String key, String value) {
        if (cache == null) {
            cache = new HashMap<>();
        }
        cache.put(key, value);
    }

    public String[] getInitConfig() {
        String[] resolved = null;
        if (initConfig != null) {
            resolved = parseConfig(initConfig);
        }
        if (resolved == null) {
            String savedConfig = ExceptionMessages.readValue("init");
            if (savedConfig != null) {
                resolved = parseConfig(savedConfig);
            } else {
                ExceptionMessages.saveValue("init", null);
            }
        }
        return resolved;
    }

    public void initSync() {
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        synchronized (lock) {
                            if (AuthSdk.shouldSkipInit()) {
                                return;
                            }
                            HashMap dataMap = null;
                            EventReporter3 eventReporter = new EventReporter3("init");
                            try {
                                eventReporter.report("start", null, false, 200, null, 200, null, true);
                                dataMap = requestInitConfig();
                                eventReporter.report("init", null, false, 200, null, 200, null, true);
                            } catch (NetworkException exception) {
                                ErrorCode4 errorCode = ErrorCode4.C_INIT_UNEXPECTED_ERROR;
                                eventReporter.report("init", null, true, errorCode.getCode(), errorCode.getDetail(), exception.getCode(),
                                        exception.getMessage(), true);
                            }
                            eventReporter.finish();
                            if (dataMap != null) {
                                int cacheType = (int) dataMap.get("cacheType");
                                HashMap cuccLogin = (HashMap) dataMap.get("cuccLogin");
                                if (cuccLogin != null) {
                                    if (cuccLogin.containsKey("clientId") && cuccLogin.containsKey("clientSecret")) {
                                        String appkey = String.valueOf(cuccLogin.get("clientId"));
                                        String appPackageName = String.valueOf(cuccLogin.get("clientSecret"));
                                        long time = System.currentTimeMillis();
                                        // the stored config expires after ten minutes
                                        initConfig = appkey + "," + appPackageName + "," + (time + 600000L) + "," + cacheType;
                                        ExceptionMessages.saveValue("init", initConfig);
                                    } else {
                                        return;
                                    }
                                    return;
                                }
                            }
                        }
                    } catch (Throwable e) {

                    }
                }
            };
            thread.start();
            thread.join();
        } catch (Throwable e) {

        }
    }

    public void checkUsedMobile(final String mobile) {
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        HashMap params = buildExtraParams("CUCC", mobile);
                        String url = ApiClient.getInstance().getBaseUrl(2) + "api/usedMobile";
                        ApiClient.getInstance().request(params, url, new ApiClient.Callback<HashMap>() {

                            @Override
                            public void onError(NetworkException e) {

                            }

                            @Override
                            public void onSuccess(HashMap data) {
                                String opToken = String.valueOf(data.get("opToken"));
                                Object obj = data.get("use");
                                boolean isUsed = ((Boolean) obj).booleanValue();
                                if (isUsed) {
                                    putCache(mobile + ExceptionMessages.getSubId(), opToken);
                                }
                            }
                        });
                    } catch (Throwable e) {
                    }
                }
            };
            thread.start();
        } catch (Throwable e) {
        }
    }
}
