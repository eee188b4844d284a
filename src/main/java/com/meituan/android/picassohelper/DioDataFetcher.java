package com.meituan.android.picassohelper;

import com.meituan.dio.easy.DioFile;
import com.meituan.dio.utils.IOUtils;

import java.io.InputStream;

/**
 * 对接dio的中间层 用于通过uri descriptor 文件加载到inputstream
 */
public class DioDataFetcher implements com.squareup.picasso.load.data.DataFetcher {

  protected DioFile source;
  protected InputStream stream;

  @Override
  public Object loadData() throws Exception {
    return openStream();
  }

  public DioDataFetcher(DioFile ddioUri) {
    this.source = ddioUri;
  }

  /**
   * Each call opens a new stream and replaces the field, so cleanup() closes only the latest one.
   */
  public InputStream openStream() throws Exception {
    stream = source.openInputStream();
    return stream;
  }

  /**
   * Closes the stream and drops the file; afterwards getId() returns null.
   */
  @Override
  public void cleanup() {
    if (stream != null) {
      IOUtils.closeQuietly(stream);
    }
    source = null;
  }

  @Override
  public void cancel() {
  }

  @Override
  public String getId() {
    return source != null ? source.getPath() : null;
  }
}
