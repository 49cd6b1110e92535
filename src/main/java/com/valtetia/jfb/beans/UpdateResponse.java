/*
 * Response with a ret code and a nested Data holding a URL, a message, an int ver and an is_update
 * flag.
 */
package com.valtetia.jfb.beans;

public class UpdateResponse extends Jsonable {

    public static class Data extends Jsonable {
        public String url;
        public String msg;
        public int ver;
        public boolean is_update;
    }

    public int ret;
    public Data data = new Data();
}
