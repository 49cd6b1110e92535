/*
 * Pairs a device imei with a code string for JSON serialization.
 */
package com.valtetia.jfb.beans;

public class CodeInfo extends Jsonable {
    public String imei;
    public String code;
}
