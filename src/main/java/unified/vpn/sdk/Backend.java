/*
 * Public view of a backend that hands out the current access token.
 */
package unified.vpn.sdk;

public interface Backend {
    String getAccessToken();
}
