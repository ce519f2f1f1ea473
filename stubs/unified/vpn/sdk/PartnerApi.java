// Stand-in: the partner backend, whose remote config is the parameters sent.
package unified.vpn.sdk;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.HashMap;

class PartnerApi {
    String remoteConfig(Bundle extras) {
        HashMap<String, Object> params = new HashMap<>();
        for (String key : extras.keySet()) {
            params.put(key, extras.get(key));
        }
        return new Gson().toJson(params);
    }
}
