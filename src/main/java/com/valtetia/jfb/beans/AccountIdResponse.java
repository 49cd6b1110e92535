package com.valtetia.jfb.beans;

/**
 * The account id the server keeps for this device.
 */
public class AccountIdResponse extends Jsonable {
    public int ret;
    public int data;
}
