// Stand-in for an app-protection packer's JNI bridge (com.fort.andJni, native code, not available
// here): in a protected build it runs method bodies held in native code. Those bodies are not part of
// this tree, so the call does nothing and returns null.
package com.fort.andJni;

public final class JniLib1684991954 {

    private JniLib1684991954() {
    }

    /**
     * Would run the protected method numbered by the last argument; does nothing here.
     */
    public static Object cV(Object... args) {
        return null;
    }
}
