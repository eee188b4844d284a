/*
 * Handles the serviceEntry bridge call from web pages, which either triggers a support bubble or
 * shows or hides the floating service button. exec does nothing unless ServiceFloatManager reports
 * the entrance visible, then parses the call's JSON args into ServiceEntryParams with Gson. A
 * showType of 1 goes to SmartSupportHelper's debounced bubble. Any other showType, null included,
 * drives the hosting BizNativeWebActivity's floating button with a config built for the page's
 * typeCode.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport.JSHandler;

import android.app.Activity;
import android.support.annotation.Keep;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.knb.BizNativeWebActivity;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FloatingAsrButton;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatManager;
import unnamed.SmartSupportHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ServiceEntryJSHandler extends BaseJsHandler {

  public static final Companion Companion = new Companion(null);

  @NotNull private static final String NAME = "serviceEntry";

  @NotNull private static final String TAG = "ServiceEntryJSHandler";

  /**
   * Page code used when the args carry no typeCode; no shown code assigns it, so it holds Java's
   * default 0.
   */
  private int defaultTypeCode;

  // region method

  @NotNull
  @Override
  public String getSignature() {
    return "serviceEntry";
  }

  @Override
  public void exec() {
    if (!ServiceFloatManager.INSTANCE.isEntranceVisible()) {
      return;
    }
    Activity activity = jsHost().getActivity();
    // The params class has a no-arg constructor, so keys missing from the JSON keep the field
    // defaults show=true, showType=0, typeCode=0; for example {"showType":1} yields a bubble
    // request for typeCode 0.
    ServiceEntryParams params =
        new Gson().fromJson(mJsBean.args, ServiceEntryParams.class);
    // Gson returns null when args is null or holds only a JSON null.
    if (params == null) {
      ELog.error(TAG, "serviceEntry activity or params is null");
      return;
    }
    ELog.debug(TAG, "serviceEntry origin params:" + mJsBean.args);
    ELog.debug(
        TAG,
        "serviceEntry json params: show: "
            + params.getShow()
            + " showType="
            + params.getShowType()
            + " typeCode="
            + params.getTypeCode());
    Integer typeCode = params.getTypeCode();
    Integer showType = params.getShowType();
    if (showType != null && showType.intValue() == 1) {
      // A bubble request whose typeCode is explicitly null is dropped without any log entry.
      if (typeCode != null) {
        SmartSupportHelper.INSTANCE.triggerBubbleDebounce(typeCode);
      }
    } else {
      // A null show counts as hide, since only Boolean.TRUE matches.
      boolean show = Boolean.TRUE.equals(params.getShow());
      // Pages hosted by any other activity get no button change.
      if (activity instanceof BizNativeWebActivity) {
        FloatingAsrButton.FloatingConfig floatingConfig =
            FloatingAsrButton.FloatingConfig.Companion.forPage(typeCode != null ? typeCode.intValue() : this.defaultTypeCode);
        ((BizNativeWebActivity) activity).showServiceFloatInternal(show, floatingConfig);
      }
    }
  }

  // endregion

  @Keep
  public static final class ServiceEntryParams implements Serializable {
    @Nullable private Boolean show = Boolean.TRUE;
    @Nullable private Integer showType = 0;
    @Nullable private Integer typeCode = 0;

    @Nullable
    public final Boolean getShow() {
      return this.show;
    }

    @Nullable
    public final Integer getShowType() {
      return this.showType;
    }

    @Nullable
    public final Integer getTypeCode() {
      return this.typeCode;
    }

    public final void setShow(@Nullable Boolean show) {
      this.show = show;
    }

    public final void setShowType(@Nullable Integer showType) {
      this.showType = showType;
    }

    public final void setTypeCode(@Nullable Integer typeCode) {
      this.typeCode = typeCode;
    }
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    @NotNull
    public final String getName() {
      return NAME;
    }
  }
}
