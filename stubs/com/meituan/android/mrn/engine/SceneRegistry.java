// Stand-in for MRN's SceneRegistry (the RN engine is not in this build): the registry of the pages
// (scenes) that share one RN instance; no instance runs here, so it holds nothing.
package com.meituan.android.mrn.engine;

public class SceneRegistry {
}
