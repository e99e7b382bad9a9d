package com.lorretec;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ConfigLoader {

    public static final List<String> names = new ArrayList<>();
    public static JsonObject config;

    static {
        StringDecryptor.decrypt("",
                "");
        config = new Gson().fromJson(StringDecryptor.decrypt("",
                ""), JsonObject.class);
    }
}
