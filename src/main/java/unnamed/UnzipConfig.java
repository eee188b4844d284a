/*
 * Mutable settings holder for an unzip job; each setter returns this so calls can be chained, and
 * getters return values as set, except the check file name.
 */
package unnamed;

import android.text.TextUtils;

public class UnzipConfig {

  /**
   * Every string field stays null until its setter runs; nothing here checks the values.
   */
  private String zipFilePath;
  private String downloadUrl;
  private String fileName;
  private String md5;
  /**
   * Defaults to 50 until setMaxSize is called.
   */
  private int maxSize = 50;
  private String checkFileName;
  private String targetDir;

  /**
   * One thread unless setThreadCount changes it.
   */
  private int threadCount = 1;

  public String getZipFilePath() {
    return zipFilePath;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public String getMd5() {
    return md5;
  }

  public int getMaxSize() {
    return maxSize;
  }

  public String getFileName() {
    return fileName;
  }

  public int getThreadCount() {
    return threadCount;
  }

  public String getCheckFileName() {
    // A null or empty name falls back to a fixed default check file name.
    return TextUtils.isEmpty(checkFileName) ? "__unzip__check__file__" : checkFileName;
  }

  public String getTargetDir() {
    return targetDir;
  }

  public UnzipConfig setZipFilePath(String zipFilePath) {
    this.zipFilePath = zipFilePath;
    return this;
  }

  public UnzipConfig setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
    return this;
  }

  public UnzipConfig setMd5(String md5) {
    this.md5 = md5;
    return this;
  }

  public UnzipConfig setMaxSize(int maxSize) {
    this.maxSize = maxSize;
    return this;
  }

  public UnzipConfig setFileName(String fileName) {
    this.fileName = fileName;
    return this;
  }

  public UnzipConfig setThreadCount(int threadCount) {
    this.threadCount = threadCount;
    return this;
  }

  public UnzipConfig setCheckFileName(String checkFileName) {
    this.checkFileName = checkFileName;
    return this;
  }

  public UnzipConfig setTargetDir(String targetDir) {
    this.targetDir = targetDir;
    return this;
  }
}
