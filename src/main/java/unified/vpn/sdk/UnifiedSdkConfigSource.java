/*
 * Writes SDK settings through Gson into shared storage. loadLastStart reads back the last stored
 * SessionConfig as a completed task, whose result is null when none was saved.
 */
package unified.vpn.sdk;

import com.anchorfree.bolts.Task;
import com.google.gson.Gson;

// Each setting is kept as JSON under its own key.
class UnifiedSdkConfigSource {
    private final KeyValueStorage storage;
    private final Gson gson;

    UnifiedSdkConfigSource(KeyValueStorage storage, Gson gson) {
        this.storage = storage;
        this.gson = gson;
    }

    /**
     * apply writes to disk later, but reads see the value at once. A boolean true is stored as the
     * JSON string "true".
     */
    void store(String key, Object value) {
        storage.edit().putString(key, gson.toJson(value)).apply();
    }

    void remove(String key) {
        storage.edit().remove(key).apply();
    }

    void setUseFallbackUrls(boolean useFallbackUrls) {
        store("fallback_urls", useFallbackUrls);
    }

    void storeLastStart(SessionConfig config) {
        store("last_start", config);
    }

    Task<SessionConfig> loadLastStart() {
        return Task.forResult(gson.fromJson(storage.getString("last_start", null), SessionConfig.class));
    }
}
