// Stands in for OkGo 3.x (com.lzy.okgo.model.HttpHeaders), which Maven Central does not serve.
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Request headers, sent by PostRequest.
 */
public class HttpHeaders implements Serializable {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
