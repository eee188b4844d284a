/*
 * Compares and dissects URLs with Android's Uri: base URL (scheme, authority, path), query
 * parameters and fragment path. findParamIndex matches one query parameter, where a source
 * parameter written key=* accepts any value of that key in the target; isUrlMatch and
 * countQueryMatches build on it, and matchUrlLevel ranks two URLs by fragment path, base URL and
 * wildcard parts of the base.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.regex.Pattern;

public final class UrlUtils3 {

  public static String decodeUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return "";
    }

    // Uses the platform default charset and turns + into a space.
    return URLDecoder.decode(url);
  }

  /**
   * Returns {exact matches, wildcard matches} of the source query parameters in the target query.
   */
  public static int[] countQueryMatches(String sourceUrl, String targetUrl) {
    int[] queryMatches = new int[2];
    if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(targetUrl)) {
      return queryMatches;
    }

    String sourceQueryString = Uri.parse(sourceUrl).getQuery();
    String targetQueryString = Uri.parse(targetUrl).getQuery();

    if (TextUtils.isEmpty(sourceQueryString)) {
      return queryMatches;
    }

    // No source query gives {0, 0}; from here counts start at -1, so a kind with no matches stays
    // -1, and a missing target query or any unmatched source parameter gives {-1, -1}. Example:
    // query a=1&b=* against a=1&b=2&c=3 gives {1, 1}; a=1 against a=1 gives {1, -1}.
    Arrays.fill(queryMatches, -1);
    if (TextUtils.isEmpty(targetQueryString)) {
      return queryMatches;
    }

    boolean equals = true;
    String[] sourceQueryParams = sourceQueryString.split("&");
    String[] targetQueryParams = targetQueryString.split("&");

    for (String sourceQueryParam : sourceQueryParams) {
      if (!equals) {
        break;
      }

      if (findParamIndex(targetQueryParams, sourceQueryParam) == 1) {
        queryMatches[0] =
                queryMatches[0] == -1
                        ? 1 : ++queryMatches[0];
      } else if (findParamIndex(targetQueryParams, sourceQueryParam) == 0) {
        queryMatches[1] =
                queryMatches[1] == -1
                        ? 1 : ++queryMatches[1];
      } else {
        equals = false;
        Arrays.fill(queryMatches, -1);
      }
    }

    return queryMatches;
  }

  public static String getFragmentPath(String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }

    String fragment = Uri.parse(url).getFragment();
    if (TextUtils.isEmpty(fragment)) {
      return null;
    }

    int questionIndex = fragment.indexOf("?");
    if (questionIndex != -1) {
      fragment = fragment.substring(0, questionIndex);
    }

    return fragment;
  }

  public static String getQueryParam(String url, String key) {
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
      return null;
    }

    Uri uri = Uri.parse(url);
    // Looks first inside the nested url parameter, decoded by Uri and again by decodeUrl, and
    // falls back to the outer URL only when the nested one has no non-empty value for key.
    String redirectUrl = uri.getQueryParameter("url") != null
            ? uri.getQueryParameter("url") : "";
    Uri redirectUri = Uri.parse(decodeUrl(redirectUrl));
    String value = redirectUri.getQueryParameter(key);
    if (!TextUtils.isEmpty(value)) {
      return value;
    }

    return uri.getQueryParameter(key);
  }

  public static String getBaseUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }

    Uri srcUri = Uri.parse(url);
    return new Uri.Builder()
            .scheme(srcUri.getScheme())
            .authority(srcUri.getAuthority())
            .path(srcUri.getPath())
            .toString();
  }

  public static boolean isUrlMatch(String url, String targetUrl) {
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(targetUrl)) {
      return false;
    }

    String[] baseUrls = {getBaseUrl(url), getBaseUrl(targetUrl)};
    if (!baseUrls[0].equals(baseUrls[1])) {
      return false;
    }

    String srcQueryString = Uri.parse(url).getQuery();
    String targetQueryString = Uri.parse(targetUrl).getQuery();

    // A source without a query matches any target with the same base; otherwise each source
    // parameter must appear in the target exactly or by wildcard, and extra target parameters are
    // allowed.
    if (TextUtils.isEmpty(srcQueryString)) {
      return true;
    }

    if (TextUtils.isEmpty(targetQueryString)) {
      return false;
    }

    String[] srcQueryParams = srcQueryString.split("&");
    String[] targetQueryParams = targetQueryString.split("&");

    for (String srcQueryParam : srcQueryParams) {
      if (findParamIndex(targetQueryParams, srcQueryParam) == -1) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns 1 for an exact match, 0 for a "key=*" wildcard match, -1 otherwise.
   */
  private static int findParamIndex(String[] params, String param) {
    for (String p : params) {
      if (p.equals(param)) {
        return 1;
      }
      // The template is the target parameter's key plus =*, so b=2 becomes b=*; a target parameter
      // without = gives just *, which a source parameter "*" matches.
      String template = p.substring(0, p.indexOf("=") + 1) + "*";
      if (param.equals(template)) {
        return 0;
      }
    }
    return -1;
  }


  public static int matchUrlLevel(String expectedUrl, String actualUrl) {
    // Levels: 3 for equal non-null fragment paths, 1 for equal base URLs, 2 for a wildcard base
    // match, 0 otherwise; the fragment test runs first.
    String expectFragmentPath = UrlUtils3.getFragmentPath(expectedUrl);
    String actualFragmentPath = UrlUtils3.getFragmentPath(actualUrl);
    // fragment path matches completely
    if (expectFragmentPath != null && expectFragmentPath.equals(actualFragmentPath)) {
      return 3;
    }

    String expectBaseUrl = UrlUtils3.getBaseUrl(expectedUrl);
    String actualBaseUrl = UrlUtils3.getBaseUrl(actualUrl);
    if (TextUtils.isEmpty(expectBaseUrl) || TextUtils.isEmpty(actualBaseUrl)) {
      return 0;
    }

    // base url matches completely
    if (expectBaseUrl.equals(actualBaseUrl)) {
      return 1;
    }

    // base url matches partially
    Pattern pattern = Pattern.compile(Pattern.quote(expectBaseUrl).replace("*", "\\E[^/.]*\\Q"));
    return pattern.matcher(actualBaseUrl).matches() ? 2 : 0;
  }

}
