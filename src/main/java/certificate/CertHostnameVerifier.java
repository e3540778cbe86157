/*
 * Checks a TLS peer's certificate against the requested host name using only its subject
 * alternative names. verify takes the first peer certificate and calls verifyHostname, which
 * checks IP entries when the host matches the IP address pattern and DNS entries otherwise. DNS
 * entries go through verifyDNSName, which handles trailing dots and a single leftmost wildcard
 * label. getSubjectAltNamesOfType extracts the entries of one type for both paths.
 */
package certificate;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import util.HostnamePatterns;

public final class CertHostnameVerifier implements HostnameVerifier {

    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    @Override
    public final boolean verify(String host, SSLSession session) {
        try {
            // getPeerCertificates throws SSLPeerUnverifiedException, a subclass of SSLException,
            // when the peer is unverified, so that case returns false below.
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
            return verifyHostname(host, certificate);
        } catch (SSLException e) {
            return false;
        }
    }

    public static boolean verifyHostname(String host, X509Certificate certificate) {
        if (HostnamePatterns.IP_ADDRESS.matcher(host).matches()) {
            // IP类型的主机名，必须完全匹配
            for (String subjectAltName : getSubjectAltNamesOfType(certificate, ALT_IPA_NAME)) {
                if (host.equalsIgnoreCase(subjectAltName)) return true;
            }
            return false;
        }
        // DNS类型的主机名
        host = host.toLowerCase(Locale.US);
        // The host is lowercased with a fixed locale just above and verifyDNSName lowercases each
        // pattern, so matching ignores case; the subject common name is never consulted.
        for (String subjectAltName : getSubjectAltNamesOfType(certificate, ALT_DNS_NAME)) {
            if (verifyDNSName(host, subjectAltName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean verifyDNSName(String host, String pattern) {
        if (host == null || host.length() == 0 || host.startsWith(".") || host.endsWith("..")) {
            // Invalid domain name
            return false;
        }
        if (pattern == null || pattern.length() == 0 || pattern.startsWith(".")
                || pattern.endsWith("..")) {
            // Invalid pattern/domain name
            return false;
        }
        // After these steps both sides end in a dot, so "foo.com" matches a "foo.com." entry and
        // the reverse.
        if (!host.endsWith(".")) {
            // 添加尾随的“.”以启用此范围内的匹配
            host += '.';
        }
        // 将 "*.foo.com" or "*.co.uk" 之类的模式添加尾随“.”
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }
        pattern = pattern.toLowerCase(Locale.US);
        if (!pattern.contains("*")) {
            // 无wildcard character. 只需比较主机名
            return host.equals(pattern);
        }

        // 处理通配符.
        // 请注意，通配符仅允许发生在左侧(标签字符串)处 - 并且不能在部分标签上发生（如w*.x.y）。
        if (pattern.startsWith("*.") && pattern.indexOf('*', 1) == -1
                && host.length() >= pattern.length() && !"*.".equals(pattern)) {
            // Pattern "*.foo.com." gives suffix ".foo.com."; host "a.foo.com." has suffix_start 1
            // with no dot before it and matches, while "a.b.foo.com." has suffix_start 3 and a dot
            // at index 1, so the wildcard would span two labels and it fails.
            final String suffix = pattern.substring(1);
            if (host.endsWith(suffix)) {
                final int suffix_start = host.length() - suffix.length();
                if (suffix_start > 0 && host.lastIndexOf('.', suffix_start - 1) == -1) {
                    return true;
                }
            }
        }
        return false;
    }

    // 可能的SAN ASN1标签值列表
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;

    public static List<String> getSubjectAltNamesOfType(final X509Certificate certificate,
                                                        final int type) {
        final List<String> result = new ArrayList<>();
        try {
            final Collection<List<?>> entries = certificate.getSubjectAlternativeNames();
            // A certificate without the extension yields null from getSubjectAlternativeNames, so
            // an empty list is returned.
            if (entries == null) {
                return Collections.emptyList();
            }
            for (final List<?> entry : entries) {
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                // Each entry is a list of the integer tag followed by its value; DNS and IP
                // entries carry a String value.
                final Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType.intValue() == type) {
                    final String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException ex) {
            return Collections.emptyList();
        }
    }

    public static ArrayList<String> getSubjectAltNames(final X509Certificate certificate) {
        List<String> subjectIpAddressNames = getSubjectAltNamesOfType(certificate, ALT_IPA_NAME);
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, ALT_DNS_NAME);
        int subjectIpAddressNamesSize = subjectIpAddressNames.size();
        int subjectAltNamesSize = subjectAltNames.size();
        // IP entries come first, then DNS entries; the capacity is sized to hold both.
        final ArrayList<String> result = new ArrayList<>(subjectAltNamesSize + subjectIpAddressNamesSize);
        result.addAll(subjectIpAddressNames);
        result.addAll(subjectAltNames);
        return result;
    }

}
