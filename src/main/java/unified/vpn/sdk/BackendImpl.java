/*
 * Backend whose access token is read straight from an AccessTokenRepository, so it is an empty
 * string until a token is stored.
 */
package unified.vpn.sdk;

import java.util.concurrent.Executor;

class BackendImpl implements Backend {
    private final AccessTokenRepository tokenRepository;

    BackendImpl(CarrierBackend backend, AccessTokenRepository tokenRepository,
                Executor executor) {
        this.tokenRepository = tokenRepository;
    }

    @Override
    public String getAccessToken() {
        return tokenRepository.getAccessToken();
    }
}
