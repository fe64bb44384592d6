// Stand-in server: the comments of tiles ("tile<id>") and the messages of discussions
// ("discuss<id>") that the school already holds, from comments.json.
package org.welvoria.school.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class ShippedComments {
    private ShippedComments() {
    }

    /** The stored comments or messages under this key (one of each kind for tile 7), or none. */
    static List<JsonObject> load(String key) {
        List<JsonObject> list = new ArrayList<>();
        try (InputStream in = ShippedComments.class.getResourceAsStream("/school/comments.json")) {
            JsonObject all = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (all.has(key)) for (JsonElement e : all.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
