/*
 * Gives Picasso a new DioDataFetcher for each DioFile request so the file is read as an
 * InputStream, and ignores width and height.
 */
package com.meituan.android.picassohelper;

import com.meituan.dio.easy.DioFile;

import java.io.InputStream;

public class DioDataFetcherFactory implements com.squareup.picasso.load.data.DataFetcherFactory<DioFile, InputStream> {
  @Override
  public com.squareup.picasso.load.data.DataFetcher<InputStream> getDataFetcher(DioFile model, int width, int height) {
    return new DioDataFetcher(model);
  }
}
