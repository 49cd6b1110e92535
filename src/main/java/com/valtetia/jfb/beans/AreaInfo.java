/*
 * Carries a device imei, the p_code and c_code ints and a count as JSON.
 */
package com.valtetia.jfb.beans;

public class AreaInfo extends Jsonable {
    public String imei;
    public int p_code;
    public int c_code;
    public int num;
}
