/*
 * EventBus event that names a carrier and carries an extras Bundle.
 */
package unified.vpn.sdk;

import android.os.Bundle;

class CarrierLoginEvent {
    final String carrier;
    final Bundle extras;

    CarrierLoginEvent(String carrier, Bundle extras) {
        this.carrier = carrier;
        this.extras = extras;
    }
}
