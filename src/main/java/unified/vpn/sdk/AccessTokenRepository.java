/*
 * Persists one carrier's access token under the key carrier + "_access_token". Reading returns an
 * empty string when no token is stored.
 */
package unified.vpn.sdk;

class AccessTokenRepository {
    private final KeyValueStorage storage;
    private final String key;

    AccessTokenRepository(KeyValueStorage storage, String carrier) {
        this.storage = storage;
        this.key = carrier + "_access_token";
    }

    void store(String accessToken) {
        storage.edit().putString(key, accessToken).apply();
    }

    String getAccessToken() {
        return storage.getString(key, "");
    }
}
