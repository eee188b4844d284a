/*
 * Callback that receives a success flag through onTileResponse.
 */
package com.sankuai.meituan.mapsdk.api;

public interface OnRenderResponse {
  void onTileResponse(boolean success);
}
