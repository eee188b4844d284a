/*
 * Holds a fixed map of version parts: major, minor, patch, and a null prerelease.
 */
package unnamed;

import com.facebook.react.common.MapBuilder;
import java.util.Map;

public class VersionInfo3 {

  public static final Map<String, Object> versionMap = MapBuilder.of(
      "major", 0,
      "minor", 63,
      "patch", 3,
      "prerelease", null);

}
