/*
 * Public marker interface with no methods, implemented by CarrierRemoteConfig.
 */
package unified.vpn.sdk;

public interface RemoteConfig {
}
