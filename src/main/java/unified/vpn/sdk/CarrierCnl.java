/*
 * Cnl implementation built from Gson, storage, a carrier id, the event bus and two executors.
 */
package unified.vpn.sdk;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

class CarrierCnl implements Cnl {
    CarrierCnl(Gson gson, KeyValueStorage storage, String carrierId,
               EventBus eventBus, Executor workExecutor, Executor callbackExecutor) {
    }
}
