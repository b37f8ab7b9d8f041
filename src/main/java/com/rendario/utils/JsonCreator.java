package com.rendario.utils;

import com.google.gson.JsonObject;

/**
 * Instance form of Functions.getJsonObject: key and value pairs in, a JsonObject out.
 */
public class JsonCreator {

    public JsonObject getJsonObject(String... keyValuePairs) {
        return Functions.getJsonObject(keyValuePairs);
    }
}
