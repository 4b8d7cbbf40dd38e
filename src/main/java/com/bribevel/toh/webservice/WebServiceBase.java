/*
 * Holds the server addresses as public static strings and builds request URLs from them for
 * subclasses. The derived strings are computed once, in textual order, when the class is
 * initialized, so reassigning server or port later leaves serverIp, serverIp2, Method_URL and
 * NewMethod_URL unchanged.
 */
package com.bribevel.toh.webservice;

import java.util.HashMap;
import java.util.Map;

public class WebServiceBase {
    public static String server1 = "portal.example";
    public static String port = "62123";
    public static String server = "backend.example/api/v2";
    /**
     * Adds the trailing slash that getNewMethodURL and the three-argument GetMethodURL rely on,
     * since neither inserts one.
     */
    public static String serverIp = server + "/";
    public static String serverIp2 = server1 + ":" + port ;

    public static String Method_URL = "http://" + server1
            + "/ego/phpwork/index.php";
    public static String NewMethod_URL = "http://" + serverIp;

    protected String GetMethodURL(String methodName) {
        String prefixAddress = "http";
        return GetMethodURL(serverIp, methodName, prefixAddress);
    }

    protected String GetMethodURL(String methodName, int port) {
        String host = server;
        String path = "";
        int slash = server.indexOf('/');
        if (slash >= 0) {
            host = server.substring(0, slash);
            path = server.substring(slash);
        }
        String url = "http://" + host + ":" + port + path + "/" + methodName;
        return url;
    }

    protected String GetMethodURL(String serverIp, String methodName,
                                  String prefixAddress) {
        // Plain concatenation with no separator added, so serverIp must end in a slash.
        return prefixAddress + "://" + serverIp + methodName;
    }

    protected String getNewMethodURL(String methodName) {

        return NewMethod_URL + methodName;
    }

    protected String GetMethodURL() {
        return Method_URL;
    }

    protected String GetMethodURL(String methodName, String prefixAddress) {
        return GetMethodURL(serverIp, methodName, prefixAddress);
    }

    protected Map<String, Object> CreateMaps(String methodName, String type,
                                             String flag) {
        Map<String, Object> resultMaps = new HashMap<String, Object>();
        String typeStr = "read";
        // Only "w" selects write; null or any other value, e.g. "r", gives read.
        if (type != null && type.equals("w"))
            typeStr = "write";

        resultMaps.put("interid", methodName);
        resultMaps.put("type", typeStr);
        resultMaps.put("flag", flag);

        return resultMaps;
    }
}
