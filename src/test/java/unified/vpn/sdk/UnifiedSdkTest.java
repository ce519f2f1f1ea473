/*
 * Robolectric tests of the SDK's public surface. The test class is itself every listener and
 * callback type, and it records what it hears in one list. init starts the SDK and returns its
 * bus. await polls, idling the main looper, until an item is heard or stored.
 */
package unified.vpn.sdk;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.os.*;
import android.provider.Settings;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UnifiedSdkTest implements VpnStateListener, CompletableCallback, TrafficListener, VpnCallback, Callback {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ClientInfo info = new ClientInfo("c", false);
    /**
     * Copy-on-write, because background callbacks add entries while the test thread reads.
     */
    private final List<Object> heard = new CopyOnWriteArrayList<>();

    public void vpnStateChanged(VpnState state) {
        heard.add(state);
    }

    public void complete() {
        // Records the thread: "ui" on the main looper and "bg" otherwise, so the tests can check
        // the callback mode.
        heard.add(Looper.getMainLooper().isCurrentThread() ? "ui" : "bg");
    }

    public void onTrafficUpdate(long tx, long rx) {
        heard.add(tx + "/" + rx);
    }

    public void vpnCallback(Bundle callback) {
        heard.add(callback.getString("reason"));
    }

    public void success(Object result) {
        heard.add(result);
    }

    public void failure(VpnException e) {
    }

    public void vpnError(VpnException e) {
    }

    public void error(VpnException e) {
    }

    private EventBus init() {
        UnifiedSdk.init(context);
        return DepsLocator.instance().provide(EventBus.class);
    }

    private void await(Object item) throws Exception {
        // The loop runs up to 301 rounds of 10 ms, about three seconds, and drains the main looper
        // each round. It stops early once the item is heard or exists as a stored key.
        int i = 0;
        do {
            Thread.sleep(10);
            idleMainLooper();
        } while (i++ < 300 && !heard.contains(item) && stored(item) == null);
    }

    private Object stored(Object key) {
        return context.getSharedPreferences("vpn_sdk", 0).getAll().get(key);
    }

    @Test
    public void instancesLoginSettingsAndClear() throws Exception {
        EventBus bus = init();
        assertSame(UnifiedSdk.getInstance(info).getConfig(), DepsLocator.instance().provide(CarrierDepsHolder.class).configs.get("c"));
        UnifiedSdk.getInstance("b", new ClientInfo("b", false), UnifiedSdkConfig.newBuilder().build());
        UnifiedSdk.update(List.of("u"));
        UnifiedSdk.update(List.of(new TransportConfig("t")), this);
        UnifiedSdk.setReconnectionEnabled(true);
        UnifiedSdk.update(new SdkNotificationConfig("a", "b"));
        UnifiedSdk.setAnalyticsEnabled(false);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // A login event for "c" is expected to store its remote config, and await watches that
        // key.
        bus.post(new CarrierLoginEvent("c", extras));
        await("c_remote_config");
        for (String key : List.of("urls", "transports", "reconnection", "notification", "analytics", "client_b")) {
            assertNotNull(stored(key));
        }
        // The remote config is the extras as JSON, and the only thing heard is "ui" from the
        // transports completion.
        assertEquals("{\"k\":\"v\"}[ui]", stored("c_remote_config") + "" + heard);
        UnifiedSdk.clearInstances();
        // After clearInstances, a login for "b" stores nothing and "client_b" is gone. The 300 ms
        // wait gives any scheduled load time to run.
        bus.post(new CarrierLoginEvent("b", extras));
        Thread.sleep(300);
        assertEquals("nullnull", "" + stored("b_remote_config") + stored("client_b"));
        assertThrows(NullPointerException.class, UnifiedSdk::getInstance);
    }

    @Test
    public void sessionReachesListenersTrafficAndStatus() throws Exception {
        init();
        UnifiedSdk.addVpnStateListener(this);
        UnifiedSdk.addVpnCallListener(this);
        UnifiedSdk.addTrafficListener(this);
        ShadowTrafficStats.setTotalRxBytes(0);
        // Runs queued main-looper work so that the 0/0 and IDLE leading the expected list arrive
        // before start.
        idleMainLooper();
        UnifiedSdk.getInstance(info).getVpn().start(new SessionConfig("m_ui"), this);
        // Rx rises to 5 while tx stays at 0, so against the baselines the ticker reports "0/5".
        ShadowTrafficStats.setTotalRxBytes(5);
        await("0/5");
        UnifiedSdk.removeVpnStateListener(this);
        UnifiedSdk.removeVpnCallListener(this);
        UnifiedSdk.removeTrafficListener(this);
        UnifiedSdk.getInstance().getVpn().start(new SessionConfig("x"), this);
        UnifiedSdk.getStatus(this);
        idleMainLooper();
        // The ticker may report "0/5" several times, so those entries are dropped before positions
        // are compared.
        heard.removeIf("0/5"::equals);
        // Expected order: initial traffic and state, then CONNECTED and the "m_ui" reason, then
        // two UI completions, then the status with reason "x".
        assertEquals("[0/0, IDLE, CONNECTED, m_ui, ui, ui]x", heard.subList(0, 6) + ((SessionInfo) heard.get(6)).config.reason);
    }

    @Test
    public void callbackModesAndRestartAfterSwitch() throws Exception {
        init();
        var config = UnifiedSdkConfig.newBuilder().mode(UnifiedSdkConfig.CallbackMode.BACKGROUND).build();
        // This start's completion and the later transports completion are the two "bg" entries
        // expected.
        UnifiedSdk.getInstance(info, config).getVpn().start(new SessionConfig("m_ui"), this);
        EventBus bus = init();
        UnifiedSdk.update(UnifiedSdkConfig.CallbackMode.BACKGROUND);
        UnifiedSdk.update(List.of(), this);
        // idleMainLooper does not drain background callbacks, so the test sleeps instead.
        Thread.sleep(200);
        UnifiedSdk.update(UnifiedSdkConfig.CallbackMode.UI);
        UnifiedSdk.getInstance(info);
        // A switch for another carrier, "o", leaves the status IDLE.
        bus.post(new StateSwitchEvent(VpnState.CONNECTED, new ClientInfo("o", false)));
        idleMainLooper();
        UnifiedSdk.getStatus(this);
        // The same switch for carrier "c" is expected to give a status whose reason is
        // "a_network".
        bus.post(new StateSwitchEvent(VpnState.CONNECTED, info));
        idleMainLooper();
        UnifiedSdk.getStatus(this);
        idleMainLooper();
        assertEquals("[bg, bg]IDLEa_network", heard.subList(0, 2) + "" + ((SessionInfo) heard.get(2)).state
                + ((SessionInfo) heard.get(3)).config.reason);
    }

    @Test
    public void infoLoggingAndDebugTools() throws Exception {
        init();
        UnifiedSdkDebug debug = new UnifiedSdkDebug();
        // At level 4 debug output is silent and at 3 it prints, so only the fallback-url call is
        // expected to log.
        UnifiedSdk.setLoggingLevel(4);
        debug.updateAccessToken("c", "t");
        UnifiedSdk.setLoggingLevel(3);
        debug.setUseFallbackUrls(true);
        assertEquals("1true", ShadowLog.getLogsForTag("UnifiedSdkDebug").size() + "" + stored("fallback_urls"));
        UnifiedSdk.setUseFallbackUrls(false);
        assertEquals("false", stored("fallback_urls"));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "d");
        UnifiedSdk.getInstance(info).getInfo(this);
        Thread.sleep(200);
        UnifiedSdk.getInstance("x", new ClientInfo("c", true), UnifiedSdkConfig.newBuilder().build()).getInfo(this);
        Thread.sleep(200);
        SdkInfo hashed = (SdkInfo) heard.get(0);
        // With no salt, the hashed id is the name UUID of "c" + "d", and the token is the "t" set
        // earlier.
        assertEquals(UUID.nameUUIDFromBytes("cd".getBytes()) + "t d", hashed.deviceId + hashed.accessToken + " "
                + ((SdkInfo) heard.get(1)).deviceId);
        String expiry = "c_com.anchorfree.hydrasdk.credentials.EXP_DATE";
        debug.expireCredentials("c");
        long expired = (long) stored(expiry);
        debug.notExpireCredentials("c");
        // Expiring and then un-expiring moves the stored expiry forward by one hour, 3 600 000 ms,
        // within one second.
        assertEquals(3_600_000, (long) stored(expiry) - expired, 1000);
        KeyValueStorage storage = DepsLocator.instance().provide(KeyValueStorage.class);
        CredentialsStorage credentials = new CredentialsStorage(storage, "c");
        debug.expireCredentialsUserNamePassword("c", "u", "p");
        // Without stored credentials, the call leaves none behind.
        assertNull(credentials.credentials());
        credentials.store(new PartnerApiCredentials("pr", "a", "b", "", "", "", "", 1, 2, "", "", "", "", "", "", "hr"));
        // With credentials stored, only the user name and password change, and clearing the
        // url-rotator stats removes the prefixed key.
        debug.expireCredentialsUserNamePassword("c", "u", "p");
        storage.edit().putInt(ReportUrlPrefs.PREFIX + "x", 1).apply();
        debug.clearUrlRotatorStats();
        PartnerApiCredentials c = credentials.credentials();
        assertEquals("pr u p hr null", c.getProtocol() + " " + c.getUserName() + " " + c.getPassword() + " "
                + c.getHydraRoutes() + " " + stored(ReportUrlPrefs.PREFIX + "x"));
    }
}
