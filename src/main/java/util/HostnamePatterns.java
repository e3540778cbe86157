package util;

import java.util.regex.Pattern;

/**
 * Host name forms that are checked before a name is treated as a DNS name.
 */
public final class HostnamePatterns {
    /** An IPv4 literal (digits and dots) or an IPv6 literal (hex digits with colons). */
    public static final Pattern IP_ADDRESS = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
}
