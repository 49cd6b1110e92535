/*
 * Response with a ret code and a list of id and name entries.
 */
package com.valtetia.jfb.beans;

import java.util.ArrayList;
import java.util.List;

public class City extends Jsonable {

    public int ret;
    /**
     * Starts as an empty list, so a City built in code never begins with a null list.
     */
    public List<Data> data = new ArrayList<Data>();

    public static class Data extends Jsonable {
        public int id;
        public String name;
    }
}
