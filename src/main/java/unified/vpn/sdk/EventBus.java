/*
 * Synchronous publish-subscribe bus. post calls each registered listener on the posting thread, in
 * registration order. register returns a handle that removes that listener.
 */
package unified.vpn.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class EventBus {
    interface BusSubscription {
        void cancel();
    }

    interface Listener {
        void onEvent(Object event);
    }

    /**
     * Copy-on-write, so listeners may register or cancel during a post without breaking the loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    BusSubscription register(Listener listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }

    void post(Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
