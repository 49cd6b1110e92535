/*
 * Category entry pairing an int id with its name, both Serializable and convertible to JSON.
 */
package com.valtetia.jfb.beans.card;

import com.valtetia.jfb.beans.Jsonable;

import java.io.Serializable;

public class CategoryInfo extends Jsonable implements Serializable {
    public int id;
    public String name;
}
