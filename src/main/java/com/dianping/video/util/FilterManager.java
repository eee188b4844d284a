/*
 * Keeps a process-wide, lazily created registry of filter descriptions and finds them by name.
 * Each FilterModel records a filter's metadata and where its image lives, either an app asset or a
 * file, and decodes that image on demand. Models travel between components as Parcels, with every
 * field except the decoded bitmap written and read back in one fixed order.
 */
package com.dianping.video.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FilterManager {
  public static class FilterModel implements Parcelable {
    public static final Creator<FilterModel> CREATOR = new Creator<FilterModel>() {
      @Override
      public FilterModel createFromParcel(Parcel in) {
        return new FilterModel(in);
      }

      @Override
      public FilterModel[] newArray(int size) {
        return new FilterModel[size];
      }
    };

    public String name;
    public String title;
    public String category;
    public String assetPath;
    public String filePath;
    /**
     * Selects the source loadBitmap reads: assetPath when true, filePath when false; the other
     * path is ignored.
     */
    public boolean fromAssets;
    public float intensity = 1.0f;
    public int level;

    public String extra;
    public String extraPath;
    public int version;
    /**
     * Not carried in a Parcel, so a model rebuilt by CREATOR starts with null here; loadBitmap
     * returns its result without storing it here.
     */
    public Bitmap bitmap = null;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added, removed or moved
     * in one method must change the same way in the other, or every later value lands in the wrong
     * field.
     */
    protected FilterModel(Parcel in) {
      name = in.readString();
      title = in.readString();
      category = in.readString();
      assetPath = in.readString();
      filePath = in.readString();
      fromAssets = in.readByte() != 0;
      intensity = in.readFloat();
      level = in.readInt();
      extra = in.readString();
      extraPath = in.readString();
      version = in.readInt();
    }

    public Bitmap loadBitmap(Context ctx) {
      InputStream inputStream = null;
      try {
        if (assetPath != null && fromAssets) {
          AssetManager am = ctx.getResources().getAssets();
          inputStream = am.open(assetPath);
        } else if (filePath != null && !fromAssets) {
          inputStream = new FileInputStream(filePath);
        }
        // Decoding finishes before the finally block closes the stream; null comes back when
        // neither source applies, for example fromAssets true with a null assetPath.
        return inputStream != null ? BitmapFactory.decodeStream(inputStream) : null;
      } catch (IOException e) {
        // A missing asset or file ends up here; the trace is printed and the method falls through
        // to return null.
        e.printStackTrace();
      } finally {
        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      return null;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(name);
      dest.writeString(title);
      dest.writeString(category);
      dest.writeString(assetPath);
      dest.writeString(filePath);
      dest.writeByte((byte) (fromAssets ? 1 : 0));
      dest.writeFloat(intensity);
      dest.writeInt(level);
      dest.writeString(extra);
      dest.writeString(extraPath);
      dest.writeInt(version);
    }
  }

  private static FilterManager instance;

  private final ArrayList<FilterModel> filters = new ArrayList<>();

  public static FilterManager getInstance() {
    if (instance == null) {
      synchronized (FilterManager.class) {
        if (instance == null) {
          instance = new FilterManager();
        }
      }
    }
    return instance;
  }

  private FilterManager() {

  }

  /**
   * Linear scan that returns the first model whose name equals the argument, or null when none
   * does.
   */
  public FilterModel findByName(String name) {
    for (FilterModel f : filters) {
      if (f.name.equals(name)) {
        return f;
      }
    }
    return null;
  }

}
