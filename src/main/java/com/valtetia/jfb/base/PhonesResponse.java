package com.valtetia.jfb.base;

import com.valtetia.jfb.beans.Jsonable;

import java.util.List;

/**
 * Public fields for Jsonable mapping; data holds a list of strings.
 */
public class PhonesResponse extends Jsonable {
    public int ret;
    public String msg;
    public List<String> data;
}
