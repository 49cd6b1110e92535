/*
 * Config response with a ret code and a nested Data holding two strings and an audit flag.
 */
package com.valtetia.jfb.beans;

public class ConfigResponse extends Jsonable {

    public static class Data extends Jsonable {
        public String phoneno_url;
        public String contact;
        public boolean audit;
    }

    public int ret;
    public Data data = new Data();
}
