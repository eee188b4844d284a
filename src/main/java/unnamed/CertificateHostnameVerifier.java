package unnamed;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Checks a hostname against the leaf certificate. IP literals are checked against IP SANs, and
 * names against DNS SANs, falling back to the subject CN.
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {

  public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

  private static final Pattern IPV_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

  private CertificateHostnameVerifier() {
  }

  /**
   * Returns a list containing all of the IP addresses and DNS names of {@code
   * certificate}.
   */
  public static List<String> getSubjectAltNames(X509Certificate certificate) {
    // SAN type 7 is iPAddress and 2 is dNSName in X.509 GeneralName. IPs come first in the result.
    List<String> ips = getSubjectAltNamesOfType(certificate, 7);
    List<String> dnsNames = getSubjectAltNamesOfType(certificate, 2);
    List<String> result = new ArrayList<>(ips.size() + dnsNames.size());
    result.addAll(ips);
    result.addAll(dnsNames);
    return result;
  }

  private static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
    List<String> result = new ArrayList<>();
    try {
      Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
      // A certificate without the SAN extension gives an empty list, as does a parse failure.
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }
      for (List<?> altName : subjectAltNames) {
        // These return List<?> which we assume contain [Integer, String].
        if (altName == null || altName.size() < 2) {
          // Invalid SAN value - should have at least 2 members.
          continue;
        }

        Integer altNameType = (Integer) altName.get(0);
        if (altNameType == null || altNameType != type) {
          continue;
        }

        String altNameValue = (String) altName.get(1);
        if (altNameValue != null) {
          result.add(altNameValue);
        }
      }
      return result;
    } catch (CertificateParsingException e) {
      return Collections.emptyList();
    }
  }

  /**
   * 匹配主机名和证书的主机名是否匹配
   *
   * @param hostname       主机名
   * @param pattern        存储在证书中的主机名
   * @return true or false
   */
  private boolean matchDomainName(String hostname, String pattern) {
    if (hostname == null || hostname.length() == 0
        || hostname.startsWith(".") || hostname.endsWith("..")) {
      // Invalid domain name
      return false;
    }
    if (pattern == null || pattern.length() == 0
        || pattern.startsWith(".") || pattern.endsWith("..")) {
      // Invalid pattern/domain name
      return false;
    }

    // Normalize hostname and pattern by turning them into absolute domain names if they
    // are not yet absolute.
    //   www.android.com  matches www.android.com
    //   www.android.com  matches www.android.com.
    //   www.android.com. matches www.android.com.
    //   www.android.com. matches www.android.com
    if (!hostname.endsWith(".")) {
      hostname += '.';
    }
    if (!pattern.endsWith(".")) {
      pattern += '.';
    }
    // hostname and pattern are now absolute (end with '.')

    // Domain names are compared case-insensitively.
    pattern = pattern.toLowerCase(Locale.US);

    if (!pattern.contains("*")) {
      // Not a wildcard pattern. The hostname and pattern must be an exact
      // match.
      return hostname.equals(pattern);
    }
    // Wildcard pattern: only a single leading "*." label is supported
    if (pattern.startsWith("*.") && pattern.indexOf('*', 1) == -1) {
      // Example: pattern "*.a.com." needs a host at least that long, so "a.com." is rejected here.
      if (hostname.length() < pattern.length()) {
        // Hostname too short
        return false;
      }

      if ("*.".equals(pattern)) {
        // Wildcard cannot be used for Top-level domains
        return false;
      }

      // Check that remainder of hostname matches the remainder of the pattern
      // Note: hostname does not necessarily have to be in lower-case.
      String suffix = pattern.substring(1);
      if (!hostname.endsWith(suffix)) {
        // Hostname does not end with the suffix
        return false;
      }
      // Check that the first domain does NOT have any dots in it. This
      // ensures that there is exactly one label to the left of the pattern.
      int firstSuffixCharIndexInHostname = hostname.length() - suffix.length();
      if (firstSuffixCharIndexInHostname <= 0) {
        return true;
      } else if (hostname.lastIndexOf('.', firstSuffixCharIndexInHostname - 1) == -1) {
        // Ok - hostname has no other dots and can be matched.
        return true;
      } else {
        // hostname has other dots than the one that matched the *
        return false;
      }
    } else {
      // Any other wildcard form is not supported.
      return false;
    }
  }


  /**
   * Verifies the host name against the DNS subject alternative names of the
   * certificate, or against its common name if there are none.
   *
   * @param host the original hostname
   * @param certificate attended certificate
   */
  private boolean matchCommonName(String host,
      X509Certificate certificate) {
    // Only the host is lowered here; matchDomainName lowers the pattern, so both sides compare in
    // lower case.
    String normalizedHost = host.toLowerCase(Locale.US);
    boolean altNamesExist = false;
    for (String pattern : getSubjectAltNamesOfType(certificate, 2)) {
      altNamesExist = true;
      if (matchDomainName(normalizedHost, pattern)) {
        return true;
      }
    }

    // We only check common name if no subject alternative names exists.
    if (!altNamesExist) {
      // A certificate listing any DNS SAN is judged by its SANs alone, even if its CN would match.
      X500Principal principal = certificate.getSubjectX500Principal();
      String commonName = new X500NameParser(principal).findAttribute("cn");
      if (commonName != null) {
        return matchDomainName(normalizedHost, commonName);
      }
    }

    return false;
  }

  /**
   * Verify ip Address in Certificate Subject Alternative Names
   * @param ip original ip address
   * @param certificate attended certificate
   * @return ip address contained SANs
   */
  private boolean matchIpSubjectAltNames(String ip, X509Certificate certificate) {
    List<String> ipList = getSubjectAltNamesOfType(certificate, 7);
    for (int i = 0, size = ipList.size(); i < size; i++) {
      // The comparison is textual and ignores case, so two different spellings of the same IPv6
      // address do not match.
      if (ip.equalsIgnoreCase(ipList.get(i))) {
        return true;
      }
    }
    return false;
  }

  public boolean verifyCertificate(String hostname, X509Certificate certificate) {
    boolean ip = isIpAddress(hostname);
    if (ip) {
      return matchIpSubjectAltNames(hostname, certificate);
    } else {
      return matchCommonName(hostname, certificate);
    }
  }

  @Override
  public boolean verify(String hostname, SSLSession session) {
    try {
      // Only the first peer certificate is checked. An SSLException, such as an unverified peer,
      // yields false.
      X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
      return verifyCertificate(hostname, certificate);
    } catch (SSLException e) {
      return false;
    }
  }

  static boolean isIpAddress(String string) {
    return IPV_PATTERN.matcher(string).matches();
  }
}
