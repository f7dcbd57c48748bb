// Stand-in for the engagement ("Hermes") SDK's UserActionsListener (com.engagement.interfaces),
// an SDK no registry serves: how a user call reports its start, error or result.
package com.engagement.interfaces;

import org.json.JSONObject;

public interface UserActionsListener {
    void onStart();

    void onError(String error);

    void onCompleted(JSONObject result);
}
