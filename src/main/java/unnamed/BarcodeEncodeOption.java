package unnamed;

/**
 * Option keys for barcode encoding. Declaration order fixes each ordinal, so add new constants at
 * the end.
 */
public enum BarcodeEncodeOption {

  /**
   * 指定编码纠错等级。
   */
  ERROR_CORRECTION,

  /**
   * 指定编码字符集。
   */
  CHARACTER_SET,

    
  /**
   * 指定 Data Matrix 形状.
   */
  DATA_MATRIX_SHAPE,

  /**
   * 已弃用
   */
  @Deprecated
  MIN_SIZE,

  /**
   * 已弃用
   */
  @Deprecated
  MAX_SIZE,

  /**
   * 指定图形外留白大小
   */
  MARGIN,

  /**
   * 是否生成紧凑的 PDF417 码
   */
  PDF417_COMPACT,

  /**
   * 指定 PDF417 编码类型
   */
  PDF417_COMPACTION,

  /**
   * 指定 PDF417 尺寸
   */
  PDF417_DIMENSIONS,


  /**
   * Aztec 码的层数
   */
  AZTEC_LAYERS,
  
  /**
   * QR 码版本
   */
  QR_VERSION,

  /**
   * 是否使用 GS1 格式
   */
  GS1_FORMAT

}
