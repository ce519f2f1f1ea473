/*
 * Adapts a finished Bolts task to the SDK's Callback: a faulted task reports its error as a
 * VpnException, and any other task passes its result to success.
 */
package unified.vpn.sdk;

import com.anchorfree.bolts.Continuation;

class BoltsExtensions {
    static <T> Continuation<T, Void> callbackContinue(Callback<T> callback) {
        return task -> {
            if (task.isFaulted()) {
                callback.failure(VpnException.cast(task.getError()));
            } else {
                callback.success(task.getResult());
            }
            return null;
        };
    }
}
