/*
 * Static int codes and string names for engine types; LiveEngineManager uses engineAuto, value 0,
 * as its default engine.
 */
package com.sankuai.meituan.mtlive.core;

public class EngineType {

    public static int engineAuto = 0;

    public static int typeTx = 1;
    public static int typeKs = 2;

    public static String nameTx = "tx";
    public static String nameKs = "ks";

}
