/*
 * Process-wide SDK state, reached through getInstance: the application context, the settings
 * source, RemoteVpnBolts, SDK instances by name and the listener lists. The static update and set
 * methods write settings as JSON through the config source. Listener notices and completion
 * callbacks go through CALLBACK_EXECUTOR, which picks the UI or background thread from the
 * callback mode at each call.
 */
package unified.vpn.sdk;

import android.content.Context;

import com.anchorfree.toolkit.utils.ObjectHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

class UnifiedSdkGlobal {
    private static volatile UnifiedSdkConfig.CallbackMode callbackMode = UnifiedSdkConfig.CallbackMode.UI;
    /**
     * The mode is read as each command is submitted, so update(CallbackMode) affects later
     * callbacks without any rebuild. For example, after BACKGROUND, complete() runs on a scheduler
     * thread.
     */
    static final Executor CALLBACK_EXECUTOR = command -> UnifiedSdkDeps.executor(callbackMode).execute(command);

    private final Context context;
    final UnifiedSdkConfigSource configSource;
    final RemoteVpnBolts remoteVpn;
    final Map<String, UnifiedSdkConcrete> sdkMap = new ConcurrentHashMap<>();
    /**
     * Plain lists. notifyListeners iterates them under each list's own lock, so any change to a
     * list must hold that same lock.
     */
    final List<StateVpnListener> vpnStateListeners = new ArrayList<>();
    final List<TrafficListener> trafficCallbacks = new ArrayList<>();
    final List<VpnCallback> vpnCallbacks = new ArrayList<>();

    UnifiedSdkGlobal(Context context) {
        // The application context, so holding it does not keep an Activity alive.
        this.context = context.getApplicationContext();
        configSource = DepsLocator.instance().provide(UnifiedSdkConfigSource.class);
        remoteVpn = DepsLocator.instance().provide(RemoteVpnBolts.class);
    }

    static UnifiedSdkGlobal getInstance() {
        return ObjectHelper.requireNonNull(SdkInitProvider.global, "UnifiedSdk.init was not called");
    }

    static Context getContext() {
        return getInstance().context;
    }

    static <T> void notifyListeners(List<T> listeners, Consumer<T> call) {
        // The lock covers only the queuing. Each listener's call is queued on its own and runs
        // later, outside the lock.
        synchronized (listeners) {
            for (T listener : listeners) {
                CALLBACK_EXECUTOR.execute(() -> call.accept(listener));
            }
        }
    }

    static void setLoggingLevel(int level) {
        Logger.setLogLevel(level);
    }

    static void update(UnifiedSdkConfig.CallbackMode mode) {
        callbackMode = mode;
    }

    static void update(List<String> urls) {
        getInstance().configSource.store("urls", urls);
    }

    static void update(List<TransportConfig> transportConfigs, CompletableCallback callback) {
        getInstance().configSource.store("transports", transportConfigs);
        // Completes through the executor rather than inline, so the callback's thread follows the
        // callback mode.
        CALLBACK_EXECUTOR.execute(callback::complete);
    }

    static void setReconnectionEnabled(boolean enabled) {
        getInstance().configSource.store("reconnection", enabled);
    }

    static void update(SdkNotificationConfig notificationConfig) {
        getInstance().configSource.store("notification", notificationConfig);
    }

    static void setAnalyticsEnabled(boolean enabled) {
        getInstance().configSource.store("analytics", enabled);
    }

    void setUseFallbackUrls(boolean useFallbackUrls) {
        configSource.setUseFallbackUrls(useFallbackUrls);
    }

    void registered(String name, ClientInfo info, UnifiedSdkConfig config) {
        configSource.store("client_" + name, info);
    }

    void unregister(String name) {
        configSource.remove("client_" + name);
    }

    void getStatus(Callback<SessionInfo> callback) {
        remoteVpn.getStatus().continueWith(BoltsExtensions.callbackContinue(callback), CALLBACK_EXECUTOR);
    }
}
