/*
 * Base class that gives each subclass a toJson() built on the shared Jsoner's Gson.
 */
package com.valtetia.jfb.beans;

public class Jsonable {
    public String toJson() {
        return Jsoner.getInstance().toJson(this);
    }
}
