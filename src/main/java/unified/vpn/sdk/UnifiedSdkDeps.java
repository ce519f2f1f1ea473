/*
 * Wires the SDK's shared objects into DepsLocator. configure builds one Gson, one storage over the
 * "vpn_sdk" preferences, one event bus, one carrier holder, one config source and one
 * RemoteVpnBolts, and registers providers that return those same instances. Every other provider
 * builds a new object per call. The providers scoped to a carrier read the carrier id from the
 * "client" option, so they need a ClientInfo there.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

class UnifiedSdkDeps {
    /**
     * Two threads, shared by remote config loads, the traffic ticker and BACKGROUND callbacks.
     */
    static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(2);

    static Executor executor(UnifiedSdkConfig.CallbackMode mode) {
        // In UI mode the command is posted to a Handler on the main looper, so it runs only when
        // that looper runs.
        return mode == UnifiedSdkConfig.CallbackMode.UI ? new Handler(Looper.getMainLooper())::post : SCHEDULER;
    }

    static void configure(Context context) {
        DepsLocator locator = DepsLocator.instance();
        Gson gson = new Gson();
        KeyValueStorage storage = new KeyValueStorage(context.getSharedPreferences("vpn_sdk", Context.MODE_PRIVATE));
        EventBus eventBus = new EventBus();
        CarrierDepsHolder carrierDepsHolder = new CarrierDepsHolder();
        UnifiedSdkConfigSource configSource = new UnifiedSdkConfigSource(storage, gson);
        RemoteVpnBolts remoteVpn = new RemoteVpnBolts();
        locator.register(Gson.class, opts -> gson);
        locator.register(KeyValueStorage.class, opts -> storage);
        locator.register(EventBus.class, opts -> eventBus);
        locator.register(CarrierDepsHolder.class, opts -> carrierDepsHolder);
        locator.register(UnifiedSdkConfigSource.class, opts -> configSource);
        locator.register(RemoteVpnBolts.class, opts -> remoteVpn);
        locator.register(SwitcherParametersReader.class, opts -> new SwitcherParametersReader());
        locator.register(DeviceIDProvider.class, opts -> new DeviceIDProvider(context));
        locator.register(ReportUrlPrefs.class, opts -> new ReportUrlPrefs(storage));
        locator.register(RemoteConfigAccess.class, opts -> new RemoteConfigAccess(storage));
        locator.register(PartnerApi.class, opts -> new PartnerApi());
        locator.register(CredentialsRepository.class, opts -> new CredentialsRepository());
        locator.register(AccessTokenRepository.class, opts -> new AccessTokenRepository(storage, carrierId(opts)));
        locator.register(CarrierBackend.class, opts -> new CarrierBackend());
        locator.register(RemoteConfigLoader.class, opts -> new RemoteConfigLoader(
                locator.provide(PartnerApi.class, opts), locator.provide(RemoteConfigAccess.class), carrierId(opts)));
    }

    private static String carrierId(Map<String, Object> opts) {
        // Throws NullPointerException when "client" is missing, and ClassCastException when it
        // holds another type.
        return ((ClientInfo) opts.get("client")).carrierId;
    }
}
