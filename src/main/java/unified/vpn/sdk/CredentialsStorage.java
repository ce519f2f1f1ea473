/*
 * Persists a carrier's PartnerApiCredentials as JSON under carrier + "_credentials". When nothing
 * is stored, the null string makes Gson return null, so credentials() returns null.
 */
package unified.vpn.sdk;

import com.google.gson.Gson;

class CredentialsStorage {
    private final Gson gson = new Gson();
    private final KeyValueStorage storage;
    private final String key;

    CredentialsStorage(KeyValueStorage storage, String carrier) {
        this.storage = storage;
        this.key = carrier + "_credentials";
    }

    PartnerApiCredentials credentials() {
        return gson.fromJson(storage.getString(key, null), PartnerApiCredentials.class);
    }

    void store(PartnerApiCredentials credentials) {
        storage.edit().putString(key, gson.toJson(credentials)).apply();
    }
}
