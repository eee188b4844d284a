/*
 * Carries an import outcome code matching the two constants, plus a list of item name and reason
 * pairs.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class SelloutImportStatusTO {

  //导入状态：0 导入成功；1 导入失败
  public static final int IMPORT_SUCCESS = 0;
  public static final int IMPORT_FAILED = 1;

  private int importStatus;
  private List<Reason> apiWmErrorMsgDTO;


  @Data
  @Keep
  public class Reason{
    private String spuName;
    private String reason;
  }
}
