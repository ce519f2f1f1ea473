/*
 * Process-wide registry that maps a class to a provider function. provide looks up the provider,
 * calls it with an options map and casts the result to the requested type.
 */
package unified.vpn.sdk;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

class DepsLocator {
    private static final DepsLocator INSTANCE = new DepsLocator();
    private final Map<Class<?>, Function<Map<String, Object>, ?>> providers = new ConcurrentHashMap<>();

    static DepsLocator instance() {
        return INSTANCE;
    }

    <T> void register(Class<T> type, Function<Map<String, Object>, T> provider) {
        // Registering a class a second time replaces its provider.
        providers.put(type, provider);
    }

    <T> T provide(Class<T> type) {
        return provide(type, Collections.emptyMap());
    }

    <T> T provide(Class<T> type, Map<String, Object> opts) {
        Function<Map<String, Object>, ?> provider = providers.get(type);
        // A type with no provider fails at once instead of yielding null.
        if (provider == null) {
            throw new IllegalStateException("No provider registered for " + type.getName());
        }
        return type.cast(provider.apply(opts));
    }
}
