/*
 * Maps the Android key codes of a hardware keyboard to enum constants. These cover numpad digits
 * and dot, F1–F12, delete, numpad enter, letters, both shift keys and the top-row digits. Each
 * constant stores its code, the KeyEvent.keyCodeToString name, and a printable value. getHardKey
 * does a linear search over values() to turn an incoming KeyEvent into a constant, returning null
 * when nothing matches.
 */
package com.sankuai.ng.common.posui.widgets.keyboard;

import android.view.KeyEvent;

/**
 * 硬键盘按键值定义
 */
public enum HardKey {

    /**
     * 小键盘数字键
     */
    KEY_0(KeyEvent.KEYCODE_NUMPAD_0),
    /**
     * Numpad constants use the one-argument constructor, so their keyValue stays "" unless
     * setKeyValue assigns one.
     */
    KEY_1(KeyEvent.KEYCODE_NUMPAD_1),
    KEY_2(KeyEvent.KEYCODE_NUMPAD_2),
    KEY_3(KeyEvent.KEYCODE_NUMPAD_3),
    KEY_4(KeyEvent.KEYCODE_NUMPAD_4),
    KEY_5(KeyEvent.KEYCODE_NUMPAD_5),
    KEY_6(KeyEvent.KEYCODE_NUMPAD_6),
    KEY_7(KeyEvent.KEYCODE_NUMPAD_7),
    KEY_8(KeyEvent.KEYCODE_NUMPAD_8),
    KEY_9(KeyEvent.KEYCODE_NUMPAD_9),

    /**
     * 小键盘点
     */
    KEY_DOT(KeyEvent.KEYCODE_NUMPAD_DOT),

    /**
     * 功能键 F1~F12
     */
    KEY_F1 (KeyEvent.KEYCODE_F1   , "F1"),
    KEY_F2 (KeyEvent.KEYCODE_F2   , "F2"),
    KEY_F3 (KeyEvent.KEYCODE_F3   , "F3"),
    KEY_F4 (KeyEvent.KEYCODE_F4   , "F4"),
    KEY_F5 (KeyEvent.KEYCODE_F5   , "F5"),
    KEY_F6 (KeyEvent.KEYCODE_F6   , "F6"),
    KEY_F7 (KeyEvent.KEYCODE_F7   , "F7"),
    KEY_F8 (KeyEvent.KEYCODE_F8   , "F8"),
    KEY_F9 (KeyEvent.KEYCODE_F9   , "F9"),
    KEY_F10(KeyEvent.KEYCODE_F10  , "F10"),
    KEY_F11(KeyEvent.KEYCODE_F11  , "F11"),
    KEY_F12(KeyEvent.KEYCODE_F12  , "F12"),

    /**
     * 删除键
     */
    KEY_DEL(KeyEvent.KEYCODE_DEL, "DEL"),

    /**
     * Only the numpad enter code is mapped. An event with KeyEvent.KEYCODE_ENTER finds no match in
     * getHardKey and yields null.
     */
    KEY_ENTER(KeyEvent.KEYCODE_NUMPAD_ENTER, "ENTER"),

    KEY_A(KeyEvent.KEYCODE_A, "a"),
    KEY_B(KeyEvent.KEYCODE_B, "b"),
    KEY_C(KeyEvent.KEYCODE_C, "c"),
    KEY_D(KeyEvent.KEYCODE_D, "d"),
    KEY_E(KeyEvent.KEYCODE_E, "e"),
    KEY_F(KeyEvent.KEYCODE_F, "f"),
    KEY_G(KeyEvent.KEYCODE_G, "g"),
    KEY_H(KeyEvent.KEYCODE_H, "h"),
    KEY_I(KeyEvent.KEYCODE_I, "i"),
    KEY_J(KeyEvent.KEYCODE_J, "j"),
    KEY_K(KeyEvent.KEYCODE_K, "k"),
    KEY_L(KeyEvent.KEYCODE_L, "l"),
    KEY_M(KeyEvent.KEYCODE_M, "m"),
    KEY_N(KeyEvent.KEYCODE_N, "n"),
    KEY_O(KeyEvent.KEYCODE_O, "o"),
    KEY_P(KeyEvent.KEYCODE_P, "p"),
    KEY_Q(KeyEvent.KEYCODE_Q, "q"),
    KEY_R(KeyEvent.KEYCODE_R, "r"),
    KEY_S(KeyEvent.KEYCODE_S, "s"),
    KEY_T(KeyEvent.KEYCODE_T, "t"),
    KEY_U(KeyEvent.KEYCODE_U, "u"),
    KEY_V(KeyEvent.KEYCODE_V, "v"),
    KEY_W(KeyEvent.KEYCODE_W, "w"),
    KEY_X(KeyEvent.KEYCODE_X, "x"),
    KEY_Y(KeyEvent.KEYCODE_Y, "y"),
    KEY_Z(KeyEvent.KEYCODE_Z, "z"),

    /**
     * Both shift keys share the value "shift". Callers that must tell them apart should compare
     * getKeyCode.
     */
    KEY_SHIFT_LEFT(KeyEvent.KEYCODE_SHIFT_LEFT, "shift"),
    KEY_SHIFT_RIGHT(KeyEvent.KEYCODE_SHIFT_RIGHT, "shift"),

    KEY_TOP_NUM_0(KeyEvent.KEYCODE_0, "0"),
    KEY_TOP_NUM_1(KeyEvent.KEYCODE_1, "1"),
    KEY_TOP_NUM_2(KeyEvent.KEYCODE_2, "2"),
    KEY_TOP_NUM_3(KeyEvent.KEYCODE_3, "3"),
    KEY_TOP_NUM_4(KeyEvent.KEYCODE_4, "4"),
    KEY_TOP_NUM_5(KeyEvent.KEYCODE_5, "5"),
    KEY_TOP_NUM_6(KeyEvent.KEYCODE_6, "6"),
    KEY_TOP_NUM_7(KeyEvent.KEYCODE_7, "7"),
    KEY_TOP_NUM_8(KeyEvent.KEYCODE_8, "8"),
    /**
     * Top-row digits carry their digit as keyValue, while the numpad digits above do not.
     */
    KEY_TOP_NUM_9(KeyEvent.KEYCODE_9, "9");

    /**
     * The key code compared against KeyEvent.getKeyCode() in getHardKey.
     */
    private final int keyCode;
    /**
     * Filled in by the constructor with the platform's name for the code, for example the
     * "KEYCODE_…" form returned by keyCodeToString.
     */
    private String keyString = "";
    private String keyValue = "";

    HardKey(int keyCode) {
        this.keyCode = keyCode;
        this.keyString = KeyEvent.keyCodeToString(keyCode);
    }

    HardKey(int keyCode, String keyValue) {
        // Delegates so that keyCode and keyString are set the same way for both constructors
        // before keyValue is assigned.
        this(keyCode);
        this.keyValue = keyValue;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getKeyString() {
        return keyString;
    }

    public String getKeyValue() {
        return keyValue;
    }

    /**
     * 自定义设置按键值
     *
     * @param keyStringId 按键字符
     */
    public void setKeyValue(char keyStringId) {
        this.keyValue = String.valueOf(keyStringId);
    }

    /**
     * 由 KeyCode 获取 HardKey 枚举
     *
     * @param keyEvent KeyEvent
     * @return HardKey 硬键盘枚举
     */
    public static HardKey getHardKey(KeyEvent keyEvent) {
        // Values are scanned in declaration order, and the first constant whose code equals the
        // event's code wins.
        HardKey[] values = values();
        for (HardKey hardKey : values) {
            if (hardKey.getKeyCode() == keyEvent.getKeyCode()) {
                return hardKey;
            }
        }
        // Returned for any unmapped key, so callers must check for null.
        return null;
    }

    @Override
    public String toString() {
        return "HardKey{" +
                "keyCode=" + keyCode +
                ", keyString='" + keyString + '\'' +
                ", keyValue='" + keyValue + '\'' +
                '}';
    }
}
