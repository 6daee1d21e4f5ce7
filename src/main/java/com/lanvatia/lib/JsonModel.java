/*
 * Abstract base with two constructors; the JSONObject one ignores its argument.
 */
package com.lanvatia.lib;

import org.json.JSONObject;

public abstract class JsonModel{
    public JsonModel(){}
    public JsonModel(JSONObject json){}
}
