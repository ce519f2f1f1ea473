/*
 * Writes a carrier's remote config string under carrierId + "_remote_config", replacing any
 * earlier value.
 */
package unified.vpn.sdk;

class RemoteConfigAccess {
    private final KeyValueStorage storage;

    RemoteConfigAccess(KeyValueStorage storage) {
        this.storage = storage;
    }

    void store(String carrierId, String config) {
        storage.edit().putString(carrierId + "_remote_config", config).apply();
    }
}
