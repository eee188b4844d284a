package com.meituan.android.mrn.utils.config;

/**
 * Options of one registered config: the suffix put after its remote key (null: the environment
 * suffix is used) and its group tag.
 */
public class ConfigParams {

    /** Appended as it is to the remote key; null means "_" plus the environment name. */
    public String suffix;

    /** The group tag of the config; createConfigParams leaves it null. */
    public String tag;
}
