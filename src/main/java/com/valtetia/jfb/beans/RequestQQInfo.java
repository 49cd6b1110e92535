/*
 * Request body pairing an int count with a device imei, serialized as JSON.
 */
package com.valtetia.jfb.beans;

public class RequestQQInfo extends Jsonable {
    public int num;
    public String imei;
}
