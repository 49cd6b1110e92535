/*
 * Response with a message, a ret code and a nested Data carrying a key and an uptoken string.
 */
package com.valtetia.jfb.beans;

public class UploadTokenResponse extends Jsonable {

    public static class Data extends Jsonable {
        public String key;
        public String uptoken;
    }

    public String msg;
    public int ret;
    public Data data = new Data();
}
