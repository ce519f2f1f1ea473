/*
 * RemoteConfig implementation constructed from a RemoteConfigRepository and a RemoteConfigLoader.
 */
package unified.vpn.sdk;

class CarrierRemoteConfig implements RemoteConfig {
    CarrierRemoteConfig(RemoteConfigRepository repository, RemoteConfigLoader loader) {
    }
}
