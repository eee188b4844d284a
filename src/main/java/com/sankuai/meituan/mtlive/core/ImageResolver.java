package com.sankuai.meituan.mtlive.core;

/**
 * An engine selector that LiveEngineManager loads by class name and prepares at start: it reads
 * its data, then checks whether its engine is ready.
 */
public interface ImageResolver {

    void initData();

    void preCheckEngineReady();
}
