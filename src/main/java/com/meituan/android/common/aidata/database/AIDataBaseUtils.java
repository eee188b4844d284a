/*
 * Rewrites SQL so that each json_extract(col, '$.path') call becomes a SQLite string expression
 * that reads from a companion column named col_flatten, and reports the SQLite library version.
 * The version is probed once through an in-memory database and then cached in a volatile static
 * field.
 */
package com.meituan.android.common.aidata.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AIDataBaseUtils {

  private static final String TAG = "AIDataBaseUtils";

  @Nullable
  public static String convertJsonExtractSql(@Nullable String sql) {
    // Null or empty input returns null rather than the input.
    if (TextUtils.isEmpty(sql)) {
      return null;
    }
    StringBuffer sb = new StringBuffer();
    // For json_extract(data, '$.a.b') the groups are "data" and "a.b", and either quote style is
    // accepted.
    Pattern pattern =
        Pattern.compile(
            "json_extract\\s*\\(\\s*(.+?)\\s*,\\s*[\\'\\\"]\\$\\.(.+?)[\\'\\\"]\\s*\\)",
            Pattern.CASE_INSENSITIVE);
    Matcher matcher = pattern.matcher(sql);
    while (matcher.find()) {
      // Because appendReplacement reads \$ as a literal dollar, the expression looks for the
      // marker $*$data.a.b#^# in data_flatten and returns the text after it, up to the next $*$ or
      // the end.
      matcher.appendReplacement(
          sb,
          String.format(
              "(  CASE\n        WHEN instr(%1$s_flatten,'\\$*\\$%1$s.%2$s#^#') > 0 THEN\n        substr(            substr(%1$s_flatten,instr(%1$s_flatten,'\\$*\\$%1$s.%2$s#^#')+length('\\$*\\$%1$s.%2$s')+length('#^#')),            1,            CASE                WHEN instr(substr(%1$s_flatten,instr(%1$s_flatten,'\\$*\\$%1$s.%2$s#^#')+length('\\$*\\$%1$s.%2$s')+length('#^#')),'\\$*\\$') > 0                THEN instr(substr(%1$s_flatten,instr(%1$s_flatten,'\\$*\\$%1$s.%2$s#^#')+length('\\$*\\$%1$s.%2$s')+length('#^#')),'\\$*\\$') - 1                ELSE length(substr(%1$s_flatten,instr(%1$s_flatten,'\\$*\\$%1$s.%2$s#^#')+length('\\$*\\$%1$s.%2$s')+length('#^#')))           END          )   END)",
              matcher.group(1), matcher.group(2)));
    }
    matcher.appendTail(sb);
    // If the rewritten text has no select followed by from, the original sql is returned
    // unchanged.
    return (sb.length() > 0
            && Pattern.compile("select[\\s\\S]*from[\\s\\S]*", Pattern.CASE_INSENSITIVE)
                .matcher(sb)
                .find())
        ? sb.toString()
        : sql;
  }

  @NonNull
  public static String getSqliteVersion() {
    if (sSqliteVersion != null) {
      return sSqliteVersion;
    }
    String result = "";
    try (SQLiteDatabase memoryDb = SQLiteDatabase.openOrCreateDatabase(":memory:", null)) {
      try (Cursor cursor = memoryDb.rawQuery("SELECT sqlite_version() AS sqlite_version", null)) {
        if (cursor.moveToNext()) {
          result = cursor.getString(0);
        }
      }
    } catch (Exception e) {
      // version stays unknown; "-1" is returned below
    }
    // Only a non-empty result is cached, so a failed probe is retried on the next call.
    if (!TextUtils.isEmpty(result)) {
      sSqliteVersion = result;
      return result;
    }
    return "-1";
  }

  /**
   * Concurrent first calls may each run the probe.
   */
  private static volatile String sSqliteVersion;

  private AIDataBaseUtils() {}
}
