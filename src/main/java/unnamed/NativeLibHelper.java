/*
 * Loads native libraries through System.loadLibrary and System.load. It also turns library names
 * between the short form and the lib-prefixed .so file form, and lists the device's ABIs.
 */
package unnamed;

import android.os.Build;

final class NativeLibHelper implements NativeLibraryLinker.Loader {

    @Override
    public void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }

    @Override
    public void load(String canonicalPath) {
        System.load(canonicalPath);
    }

    @Override
    public String mapLibraryName(String soName) {
        // A name already in lib...so form passes through unchanged; otherwise the platform maps
        // it, so foo becomes libfoo.so on Android.
        if (soName.startsWith("lib") && soName.endsWith(".so")) {
            return soName;
        } else {
            return System.mapLibraryName(soName);
        }
    }

    @Override
    public String[] getSupportedAbis() {
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        // Falls back to the CPU_ABI pair only when the supported list is empty. The second ABI is
        // added only if it is non-empty.
        if (supportedAbis.length > 0) {
            return supportedAbis;
        }
        String abi = Build.CPU_ABI;
        String abi2 = Build.CPU_ABI2;
        if (TextHelper.isEmpty(abi2)) {
            return new String[]{abi};
        }
        return new String[]{abi, abi2};
    }

    @Override
    public String stripLibName(String soName) {
        // Expects the lib...so form, so libfoo.so gives foo. Names shorter than six characters
        // throw StringIndexOutOfBoundsException.
        return soName.substring("lib".length(), soName.length() - ".so".length());
    }
}
