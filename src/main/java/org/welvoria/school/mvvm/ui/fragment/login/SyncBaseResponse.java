/*
 * Gson reply type that adds jsonData to BaseResponses. The field starts as an empty JsonObject, so
 * a reply without jsonData reads as empty, not null.
 */
package org.welvoria.school.mvvm.ui.fragment.login;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses;

/** Answer of the sync calls: result plus the synced data as JSON. */
public class SyncBaseResponse extends BaseResponses {
    @SerializedName("jsonData")
    private JsonObject jsonData = new JsonObject();

    public JsonObject getJsonData() {
        return jsonData;
    }
}
