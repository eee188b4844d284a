/*
 * Scans, at JS request and on a new background thread, every class name listed in the app's dex
 * file. Each concrete NativeModule that is not a ViewManager is built with placeholder constructor
 * arguments to read its JS name and constants, and its @ReactMethod signatures are recorded. It
 * then reads the keys of a static METHOD_CLASS_MAP field by reflection as bridge names. Results go
 * out two ways: the promise gets a map from module name to arrays of parameter-type lists, and a
 * ScanResult holding "RN" and "KNB" sets is serialized with Gson and written over
 * NativeModules.json in the external cache directory. The promise is resolved before the file is
 * written.
 */
package com.meituan.android.mrn.debug.module;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.titans.js.jshandler.JsHandler;
import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ViewManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.soloader.SoLoader;

import dalvik.system.DexFile;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class MRNScanModule extends ReactContextBaseJavaModule {

    /**
     * Class tokens used for the assignability filters in the scan loop.
     */
    public static final Class NATIVE_MODULE_CLASS = NativeModule.class;
    public static final Class VIEW_MANAGER_CLASS = ViewManager.class;
    public static final Class KNB_BRIDGE_CLASS = JsHandler.class;

    /**
     * Kept for the worker thread, which uses it for the code path, as a constructor argument and
     * for the cache directory.
     */
    private ReactApplicationContext mContext;

    public MRNScanModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @ReactMethod
    public void scanNativeModule(final Promise promise) {


        // Class loading, static initializers and reflective construction all run on this new
        // thread rather than on the thread that called the module.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // map is what JS receives, and scanResult is what goes to the file.
                ScanResult scanResult = new ScanResult();
                WritableMap map = Arguments.createMap();
                try {
                    SoLoader.init(mContext, false);
                    DexFile dexfile = new DexFile(mContext.getPackageCodePath());
                    FLog.i("[MainActivity@getClassName]", "getPackageCodePath(): " + mContext.getPackageCodePath());
                    Enumeration<String> enumeration = dexfile.entries();
                    if (enumeration == null) {
                        Log.i("Raphael", "[MRNScanModule@run] enumeration: " + enumeration);
                        promise.reject("-1", "enumeration is null");
                    }
                    Class currentClass;
                    Class[] constructorParameterClasses;
                    Object emptyValue;
                    // Each class name gets its own try block, so a class that fails to load or
                    // inspect is logged and the loop moves on.
                    while (enumeration.hasMoreElements()) {
                        String conversionName = enumeration.nextElement();
                        try {
                            // 扫描 RN Native Module
                            currentClass = Class.forName(conversionName);
                            // Keeps types assignable to NativeModule, excluding NativeModule
                            // itself and anything assignable to ViewManager. For example, a
                            // ViewManager subclass is a NativeModule but is dropped by the third
                            // test.
                            if (NATIVE_MODULE_CLASS.isAssignableFrom(currentClass)
                                    && (NATIVE_MODULE_CLASS != currentClass)
                                    && !(VIEW_MANAGER_CLASS.isAssignableFrom(currentClass))
                                    && (VIEW_MANAGER_CLASS != currentClass)) {
                                // Modifier.isAbstract is also true for interfaces, so
                                // sub-interfaces of NativeModule are skipped here as well.
                                if (Modifier.isAbstract(currentClass.getModifiers())) {
                                    // 抽象类忽略
                                    continue;
                                }
                                ScanResult.NativeModuleInfo nativeModuleInfo = new ScanResult.NativeModuleInfo();
                                try {
                                    // Uses the first declared constructor, and reflection returns
                                    // these in no particular order.
                                    Constructor constructor = currentClass.getDeclaredConstructors()[0];
                                    constructor.setAccessible(true);
                                    constructorParameterClasses = constructor.getParameterTypes();
                                    List<Object> parameters = new ArrayList<>();
                                    for (Class clazz : constructorParameterClasses) {
                                        if (clazz == ReactApplicationContext.class) {
                                            // 传入本模块持有的 ReactApplicationContext
                                            parameters.add(mContext);
                                        } else if (clazz == int.class
                                                || clazz == float.class
                                                || clazz == double.class
                                                || clazz == long.class) {
                                            // Integer 0 is widened by reflection for long, float
                                            // and double parameters. short, byte and char need
                                            // exactly boxed values because int to those types is a
                                            // narrowing conversion.
                                            parameters.add(0);
                                        } else if (clazz == short.class) {
                                            parameters.add((short) 0);
                                        } else if (clazz == byte.class) {
                                            parameters.add((byte) 0);
                                        } else if (clazz == char.class) {
                                            parameters.add((char) 0);
                                        } else if (clazz == boolean.class) {
                                            parameters.add(false);
                                        } else if (clazz.isInterface()) {
                                            // 接口填充 null
                                            parameters.add(null);
                                        } else {
                                            // 构造创建空个初值
                                            emptyValue = clazz.newInstance();
                                            // Any other class type is built with its no-argument
                                            // constructor. If that throws, the catch below records
                                            // the module by class name only.
                                            parameters.add(emptyValue);
                                        }
                                    }
                                    // Any failure while building arguments or constructing jumps
                                    // to the catch. The module is then kept with no constants and
                                    // with its class name as its name.
                                    NativeModule nativeModule = (NativeModule) constructor.newInstance(parameters.toArray());
                                    //获得声明的常量
                                    if (nativeModule instanceof BaseJavaModule) {
                                        // Constants are read only from BaseJavaModule instances,
                                        // and only each constant's name and runtime simple type
                                        // are kept, not its value. For example, a String value
                                        // gives {"name":…,"type":"String"}, and a null value gives
                                        // type "null".
                                        Map<String, Object> constantMap = ((BaseJavaModule) nativeModule).getConstants();
                                        if (constantMap != null) {
                                            for (String key : constantMap.keySet()) {
                                                JsonObject constant = new JsonObject();
                                                constant.addProperty("name", key);
                                                Object constantValue = constantMap.get(key);
                                                constant.addProperty("type", constantValue == null ? "null" : constantValue.getClass().getSimpleName());
                                                nativeModuleInfo.constants.add(constant);
                                            }
                                        }
                                    }
                                    // Replaces the class name with the module's JS name once
                                    // instantiation succeeds.
                                    conversionName = nativeModule.getName();
                                } catch (Throwable e) {
                                    FLog.d("Exception", "[MRNScanModule@scanNativeModule] 1 : " + conversionName + " " + Log.getStackTraceString(e));
                                }

                                // 实例化失败时仍以类名记录声明的方法
                                nativeModuleInfo.name = conversionName;
                                ArrayList<ScanResult.MethodInfo> methodInfos = new ArrayList<>();
                                // getDeclaredMethods sees only methods declared on this class, so
                                // @ReactMethod methods inherited from a superclass are not listed.
                                Method[] methods = currentClass.getDeclaredMethods();
                                WritableArray writableArray = Arguments.createArray();
                                for (Method method : methods) {
                                    if (method.getAnnotation(ReactMethod.class) != null) {
                                        ScanResult.MethodInfo methodInfo = new ScanResult.MethodInfo();
                                        methodInfo.name = method.getName();
                                        methodInfo.returnType = method.getReturnType().getSimpleName();
                                        // A method counts as async unless its annotation marks it
                                        // as a blocking synchronous method.
                                        methodInfo.async = !method.getAnnotation(ReactMethod.class).isBlockingSynchronousMethod();
                                        ArrayList<String> parameterTypes = new ArrayList<>();
                                        for (Class x : method.getParameterTypes()) {
                                            parameterTypes.add(x.getSimpleName());
                                        }
                                        // The JS result gets each parameter list as an ArrayList
                                        // string such as "[String, Promise]", without the method
                                        // name. The file gets the list itself.
                                        writableArray.pushString(parameterTypes.toString());
                                        methodInfo.parameterTypes = parameterTypes;
                                        methodInfos.add(methodInfo);
                                    }
                                }
                                nativeModuleInfo.methods = methodInfos;
                                // A later class with the same module name replaces the earlier
                                // entry here. In the ScanResult set, equality by name keeps the
                                // first one added.
                                map.putArray(conversionName, writableArray);
                                Log.i("Raphael", "[MRNScanModule@run] nativeModule: " + nativeModuleInfo);
                                scanResult.addNativeModule(nativeModuleInfo);
                            }
                        } catch (Throwable e) {
                            FLog.d("Exception", "[MRNScanModule@scanNativeModule] 2: " + Log.getStackTraceString(e));
                        }
                    }
                    // 当前进程扫 KNB Module
                    Class XMBus = Class.forName("com.dianping.titans.js.g");
                    Field field = XMBus.getDeclaredField("METHOD_CLASS_MAP");
                    field.setAccessible(true);
                    HashMap<String, ?> methodClassMap = (HashMap<String, ?>) field.get(null);
                    ScanResult.KnbBridge knbBridge;
                    for (String key : methodClassMap.keySet()) {
                        knbBridge = new ScanResult.KnbBridge();
                        knbBridge.name = key;
                        scanResult.addKnbBridge(knbBridge);
                        Log.i("Raphael", "[MRNScanModule@run] knbBridge: " + knbBridge.name);
                    }
                } catch (Throwable throwable) {
                    // A failure here, such as the class or field not being found, skips whatever
                    // comes after it. The promise below still resolves with the entries collected
                    // so far.
                    FLog.d("Exception", "[MainActivity@getClassName]  3: " + throwable.getMessage());
                }
                // Resolving before serialization and file output means JS does not wait for the
                // disk write.
                promise.resolve(map);
                String content = new Gson().toJson(scanResult);
                FLog.i("Raphael", "[MRNScanModule@scanNativeModule]:" + content);
                try {
                    // The file is overwritten on every scan, because append is false.
                    String fileName = mContext.getExternalCacheDir() + "/NativeModules.json";
                    FLog.i("Raphael", "[MRNScanModule@scanNativeModule] fileName: " + fileName);
                    FileWriter fr = new FileWriter(fileName, false); // false 表示覆盖写入
                    try {
                        fr.write(content);
                    } finally {
                        // The finally block closes the writer even when write throws. An
                        // IOException is only printed.
                        fr.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    @Override
    public String getName() {
        // JS reaches this module as "MRNScan", which differs from the class name.
        return "MRNScan";
    }

    /**
     * Gson writes this as {"registry":{"RN":[…],"KNB":[…]}}. The sets drop entries whose name is
     * already present.
     */
    public static class ScanResult {
        public HashMap<String, HashSet<Object>> registry = new HashMap<>();

        public ScanResult() {
            registry.put("RN", new HashSet<Object>());
            registry.put("KNB", new HashSet<Object>());
        }

        public void addNativeModule(NativeModuleInfo nativeModule) {
            // The constructor creates both keys, so get never returns null here.
            registry.get("RN").add(nativeModule);
        }

        public void addKnbBridge(KnbBridge knbBridge) {
            registry.get("KNB").add(knbBridge);
        }


        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        /**
         * Identity is by name alone, and name must be set before the object is added to a set,
         * because hashCode dereferences it.
         */
        public static class NativeModuleInfo {
            public String name;
            public ArrayList<MethodInfo> methods;
            public ArrayList<String> aliases = new ArrayList<>();
            /**
             * Holds one {name, type} object per constant.
             */
            public JsonArray constants = new JsonArray();

            @Override
            public boolean equals(Object obj) {
                if (!(obj instanceof NativeModuleInfo)) return false;
                // TextUtils.equals compares null-safely, so two entries with null names are equal.
                return TextUtils.equals(((NativeModuleInfo) obj).name, this.name);
            }

            @Override
            public int hashCode() {
                return this.name.hashCode();
            }

            @Override
            public String toString() {
                return new Gson().toJson(this);
            }
        }

        public static class MethodInfo {
            public String name;
            public ArrayList<String> parameterTypes;
            public String returnType;
            /**
             * Default for methods not yet marked; the scan sets the real value for each method.
             */
            public boolean async = false;

            @Override
            public String toString() {
                return new Gson().toJson(this);
            }
        }

        /**
         * Carries only a bridge name, with the same name-based identity as NativeModuleInfo.
         */
        public static class KnbBridge {

            public String name;

            @Override
            public boolean equals(Object obj) {
                if (obj instanceof KnbBridge) {
                    return TextUtils.equals(((KnbBridge) obj).name, this.name);
                }
                return false;
            }

            @Override
            public int hashCode() {
                return this.name.hashCode();
            }

            @Override
            public String toString() {
                return new Gson().toJson(this);
            }
        }
    }
}
