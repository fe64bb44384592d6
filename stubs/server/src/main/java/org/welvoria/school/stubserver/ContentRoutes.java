// Stand-in server, content screens: the seeded comments of tiles, the messages of discussions and the
// decryption of discount codes (the app encrypts them with the key it shares with the server).
package org.welvoria.school.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class ContentRoutes {
    /** The key the app shares with the server (DataParser.APP_KEY). */
    static final String APP_KEY = "welvoria-school";

    private ContentRoutes() {
    }

    /** The comments a tile starts with (comments.json, by tile id): one of each kind. */
    static List<JsonObject> seededComments(int tileId) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject all = read("comments.json");
        if (all.has(String.valueOf(tileId))) {
            for (JsonElement e : all.getAsJsonArray(String.valueOf(tileId))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A discussion's messages (discuss.json, by id); own tells whether this device sent one, none for a system message. */
    static Object[] discuss(String id, String device) {
        JsonObject all = read("discuss.json");
        if (!all.has(id)) return new Object[]{404, "{\"result\":\"-1\",\"message\":\"No discussion " + id + "\"}"};
        JsonArray out = new JsonArray();
        for (JsonElement e : all.getAsJsonArray(id)) {
            JsonObject m = e.getAsJsonObject();
            JsonElement from = m.remove("device");
            if (from != null) m.addProperty("own", device.equals(from.getAsString()));
            out.add(m);
        }
        return new Object[]{200, out};
    }

    /** The code the app sent: AES (key: first 16 bytes of SHA-256 of APP_KEY) in Base64; a plain code passes as is. */
    static String decryptCode(String code) {
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(APP_KEY.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(code)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return code;
        }
    }

    private static JsonObject read(String name) {
        try (InputStream in = ContentRoutes.class.getResourceAsStream("/school/" + name)) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
