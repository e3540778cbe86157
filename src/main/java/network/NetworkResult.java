package network;

/**
 * The HTTP outcome a bidder's extras carry; the code names the type only, and nothing fills it.
 */
public final class NetworkResult {
}
