/*
 * One SDK instance bound to a single carrier id, built from dependencies taken from the locator.
 * The constructor assembles the VPN, backend, connection-list, remote-config and config objects.
 * It publishes the carrier VPN, backend proxy and config into the shared carrier dependency
 * holder, keyed by carrier id. It also listens on the event bus: a login for its carrier starts a
 * remote config load, and a state switch for its carrier restarts the last saved session when the
 * event state is CONNECTED and the VPN now reports IDLE. clear cancels that listener, clears the
 * VPN and stops the connection-list thread; the getters return the objects built here.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.anchorfree.bolts.Task;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class UnifiedSdkConcrete implements UnifiedSdk{
   @NonNull
   private final VpnImpl vpn;
   @NonNull
   private final BackendImpl backend;
   @NonNull
   private final CarrierCnl cnl;
   @NonNull
   private final RemoteConfig remoteConfig;
   @NonNull
   private final Config config;
   @NonNull
   private final EventBus.BusSubscription busSubscription;
   @NonNull
   private final DeviceIDProvider deviceIDProvider;
   @NonNull
   private final ClientInfo clientInfo;
   @NonNull
   private final UnifiedSdkConfig sdkConfig;
   /**
    * A single thread per instance for the connection-list object, stopped in clear.
    */
   @NonNull
   private final ExecutorService cnlExecutor = Executors.newSingleThreadExecutor();

   UnifiedSdkConcrete(@NonNull ClientInfo clientInfo,
                       @NonNull UnifiedSdkConfig config) {
      this.clientInfo = clientInfo;
      this.sdkConfig = config;
       // Lookups that are given this map receive the client info under the key client.
       HashMap<String, Object> opts = new HashMap<>();
        opts.put("client", clientInfo);

        CarrierDepsHolder carrierDepsHolder = DepsLocator.instance().provide(CarrierDepsHolder.class);
        KeyValueStorage vpnStorage = DepsLocator.instance().provide(KeyValueStorage.class);
        UnifiedSdkConfigSource configSource = DepsLocator.instance().provide(UnifiedSdkConfigSource.class);
        SwitcherParametersReader switcherParametersReader = DepsLocator.instance().provide(SwitcherParametersReader.class);
        deviceIDProvider = DepsLocator.instance().provide(DeviceIDProvider.class);
        EventBus eventBus = DepsLocator.instance().provide(EventBus.class);

        RemoteVpnBolts remoteVpnBolts = DepsLocator.instance().provide(RemoteVpnBolts.class);

        PartnerApi partnerApi = DepsLocator.instance().provide(PartnerApi.class, opts);
        CredentialsRepository credentialsRepository = DepsLocator.instance().provide(CredentialsRepository.class, opts);
        CarrierVpn carrierVpn = new CarrierVpn(
                UnifiedSdkGlobal.getContext(),
                remoteVpnBolts,
                credentialsRepository,
                clientInfo,
                configSource,
                eventBus,
                switcherParametersReader,
                UnifiedSdkDeps.executor(config.getMode())
        );
        // Stored by carrier id, so a later instance with the same carrier id replaces this entry.
        carrierDepsHolder.vpns.put(clientInfo.carrierId, carrierVpn);
        vpn = new VpnImpl(carrierVpn);


        AccessTokenRepository tokenRepository = DepsLocator.instance().provide(AccessTokenRepository.class, opts);
        CarrierBackend backendProxy = DepsLocator.instance().provide(CarrierBackend.class, opts);
        // Uses the executor chosen from the config's mode, as the VPN and the connection-list
        // object do.
        backend = new BackendImpl(backendProxy, tokenRepository, UnifiedSdkDeps.executor(config.getMode()));
        carrierDepsHolder.backends.put(clientInfo.carrierId, backendProxy);

        Gson gson = DepsLocator.instance().provide(Gson.class);
        cnl = new CarrierCnl(
                gson,
                vpnStorage,
                clientInfo.carrierId,
                eventBus,
                cnlExecutor,
                UnifiedSdkDeps.executor(config.getMode())
        );

        RemoteConfigLoader remoteConfigLoader = DepsLocator.instance().provide(RemoteConfigLoader.class, opts);
        RemoteConfigAccess remoteConfigAccess = DepsLocator.instance().provide(RemoteConfigAccess.class);
        RemoteConfigRepository configRepository = new RemoteConfigRepository(
                gson,
                remoteConfigAccess,
                clientInfo.carrierId
        );
        remoteConfig = new CarrierRemoteConfig(
                configRepository,
                remoteConfigLoader
        );
        // The method reference binds this repository and reads the token each time the config
        // calls it, not once here.
        AccessTokenRepository accessTokenRepository = DepsLocator.instance().provide(AccessTokenRepository.class, opts);
        this.config = CarrierConfigFactory.Companion.create(
                gson,
                accessTokenRepository::getAccessToken,
                vpnStorage,
                partnerApi,
                clientInfo.carrierId
        );
       carrierDepsHolder.configs.put(clientInfo.carrierId, this.config);

        // The subscription stays active until clear cancels it; the checks below make events for
        // other carriers do nothing.
        busSubscription = eventBus.register(event -> {
           if (event instanceof CarrierLoginEvent && ((CarrierLoginEvent) event).carrier.equals(clientInfo.carrierId)) {
              // The login event's extras are passed on to the config load.
              remoteConfigLoader.loadConfig(
                      0L,
                      ((CarrierLoginEvent) event).extras
              );
           }
           if (event instanceof StateSwitchEvent) {
              StateSwitchEvent stateSwitchEvent = (StateSwitchEvent) event;
              // The event state pairs a VPN state (first) with the client info (second) of the
              // carrier that switched.
              ClientInfo eventClientInfo = stateSwitchEvent.getState().second;
              if (!eventClientInfo.carrierId.equals(clientInfo.carrierId)) {
                 return;
              }

              // Compares the event against the VPN state as it is now; a failed query does
              // nothing.
              UnifiedSdk.getVpnState(new Callback<VpnState>() {
                 @Override
                 public void success(@NonNull VpnState vpnState) {
                    // A restart happens only when the event state is CONNECTED and the current
                    // state is IDLE; if the current state is CONNECTED, nothing happens.
                    if (stateSwitchEvent.getState().first == VpnState.CONNECTED && vpnState == VpnState.IDLE) {
                       UnifiedSdkGlobal.getInstance().configSource.loadLastStart().continueWith(result -> {
                          SessionConfig lastConfig = result.getResult();
                          if (lastConfig != null) {
                             // The reused session config gets a reason before it is started again,
                             // and the empty callback discards the outcome.
                             lastConfig.updateReason("a_network");
                             vpn.start(lastConfig, CompletableCallback.EMPTY);
                          }
                          return null;
                       });
                    }
                 }

                 @Override
                 public void failure(@NonNull VpnException e) {
                 }
              });
           }
        });
    }

    @Override
    public void clear() {
       // Cancelling the listener means no later login or state switch reaches this instance.
       busSubscription.cancel();
       vpn.clear();
       // shutdown lets tasks already queued on the connection-list thread finish but rejects new
       // ones.
       cnlExecutor.shutdown();
    }

    @NonNull
    @Override
    public Vpn getVpn() {
        return vpn;
    }

    @NonNull
    @Override
    public Config getConfig() {
        return config;
    }

    @NonNull
    @Override
    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    @NonNull
    @Override
    public Backend getBackend() {
        return backend;
    }

    @Override
    public void getInfo(@NonNull Callback<SdkInfo> callback) {
        // Runs on a background thread; the callback is only ever given success there, and an
        // exception thrown here leaves it uncalled.
        Task.callInBackground(() -> {
           DeviceInfo info = DeviceInfo.from(UnifiedSdkGlobal.getContext(), deviceIDProvider);
           // Only the device_id entry of this map is used.
           Map<String, String> infoMap = info.asMap(null, clientInfo.carrierId, clientInfo.isClearDeviceId());
           String deviceId = infoMap.get("device_id");
           if (deviceId != null) {
              callback.success(new SdkInfo(deviceId, clientInfo.carrierId, backend.getAccessToken()));
           } else {
              // A missing device id produces an SdkInfo with an empty string instead of null.
              callback.success(new SdkInfo("", clientInfo.carrierId, backend.getAccessToken()));
           }
           return null;
        });
    }

    @NonNull
    @Override
    public Cnl getCnl() {
        return cnl;
    }

    @NonNull
    UnifiedSdkConfig getSdkConfig() {
        return sdkConfig;
    }
}
