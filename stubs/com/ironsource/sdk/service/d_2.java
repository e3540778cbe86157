// Stand-in for ironSource's renamed device-info callback com.ironsource.sdk.service.d_2 (no registry
// serves the ironSource SDK).
package com.ironsource.sdk.service;

import org.json.JSONObject;

public interface d_2 {
    void a(JSONObject deviceInfo);
}
