/*
 * Debug hooks that change stored SDK state directly through the dependency locator, without going
 * through any SDK instance. They switch fallback URL use, clear URL rotator stats and overwrite a
 * carrier's access token. They can also move a carrier's stored credential expiry into the past or
 * future, or rewrite the stored username and password. Each method stands alone and acts on
 * storage keyed by the carrier string passed in.
 */
package unified.vpn.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

@Keep
class UnifiedSdkDebug {
    @NonNull
    private static final Logger LOGGER = Logger.create("UnifiedSdkDebug");

    void setUseFallbackUrls(boolean useFallbackUrls) {
        LOGGER.debug("#DEBUG setUseFallbackUrls: %s", useFallbackUrls);
        UnifiedSdkConfigSource configSource = DepsLocator.instance().provide(UnifiedSdkConfigSource.class);
        configSource.setUseFallbackUrls(useFallbackUrls);
    }
    void clearUrlRotatorStats() {
       ReportUrlPrefs reportUrlPrefs = DepsLocator.instance().provide(ReportUrlPrefs.class);
       reportUrlPrefs.clear();
    }

    void updateAccessToken(@NonNull String carrier, @NonNull String accessToken) {
        LOGGER.debug("#DEBUG updateAccessToken: %s", carrier);

        KeyValueStorage keyValueStorage = DepsLocator.instance().provide(KeyValueStorage.class);
        // The carrier is not checked against any created SDK instance, so the token is stored even
        // if no instance uses that carrier.
        AccessTokenRepository tokenRepository = new AccessTokenRepository(keyValueStorage, carrier);
        tokenRepository.store(accessToken);
    }

    void expireCredentials(@NonNull String carrier) {
        LOGGER.debug("#DEBUG expireCredentials: %s", carrier);
        KeyValueStorage keyValueStorage = DepsLocator.instance().provide(KeyValueStorage.class);
        // Sets the stored expiry to 30 minutes before now; at 1,000,000 ms it writes 1,000,000 -
        // 1,800,000 = -800,000. The key is the carrier followed by a fixed suffix.
        keyValueStorage.edit()
                .putLong(carrier + "_com.anchorfree.hydrasdk.credentials.EXP_DATE", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30))
                .apply();
    }

    void notExpireCredentials(@NonNull String carrier) {
        LOGGER.debug("#DEBUG notExpireCredentials: %s", carrier);
        KeyValueStorage keyValueStorage = DepsLocator.instance().provide(KeyValueStorage.class);
        // Uses the same key as expireCredentials, but writes a time 1,800,000 ms after the current
        // time.
        keyValueStorage.edit()
                .putLong(carrier + "_com.anchorfree.hydrasdk.credentials.EXP_DATE", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30))
                .apply();
    }

    /**
     * Copies every field of the stored credentials except username and password, which are
     * replaced, then stores the copy; the create and expire times are copied unchanged.
     */
    void expireCredentialsUserNamePassword(@NonNull String carrier,
                                           @NonNull String userName,
                                           @NonNull String password) {
        LOGGER.debug("#DEBUG expireCredentialsUserNamePassword: %s username: %s", carrier, userName);

        KeyValueStorage keyValueStorage = DepsLocator.instance().provide(KeyValueStorage.class);
        CredentialsStorage credentialsStorage = new CredentialsStorage(keyValueStorage, carrier);
        PartnerApiCredentials loadedCreds = credentialsStorage.credentials();
        if (loadedCreds != null) {
            PartnerApiCredentials credentials = new PartnerApiCredentials(
                    loadedCreds.getProtocol(),
                    userName,
                    password,
                    loadedCreds.getCert(),
                    loadedCreds.getIpaddr(),
                    loadedCreds.getOpenVpnCert(),
                    loadedCreds.getClientIp(),
                    loadedCreds.getCreateTime(),
                    loadedCreds.getExpireTime(),
                    loadedCreds.getHydraCert(),
                    loadedCreds.getUserCountry(),
                    loadedCreds.getUserCountryRegion(),
                    loadedCreds.getServers(),
                    loadedCreds.getProxy(),
                    loadedCreds.getConfig(),
                    loadedCreds.getHydraRoutes());
            credentialsStorage.store(credentials);
        } else {
            // Nothing is stored yet for this carrier, so there is nothing to rewrite and only a
            // log line is written.
            LOGGER.debug("#DEBUG expireCredentialsUserNamePassword stored creds are empty. Connect first time");
        }
    }
}
