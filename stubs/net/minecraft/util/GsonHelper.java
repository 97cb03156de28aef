// Stand-in for Minecraft's GsonHelper (the game is not served here); not the game's code.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    /** getAsJsonObject: the member {@code name}, which must be a JSON object. */
    public static JsonObject m_13930_(JsonObject json, String name) {
        JsonElement e = m_289747_(json, name);
        if (!e.isJsonObject()) {
            throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + e);
        }
        return e.getAsJsonObject();
    }

    /** getNonNull: the member {@code name}, which must be present and not null. */
    public static JsonElement m_289747_(JsonObject json, String name) {
        JsonElement e = json.get(name);
        if (e == null || e.isJsonNull()) {
            throw new JsonSyntaxException("Missing " + name);
        }
        return e;
    }
}
