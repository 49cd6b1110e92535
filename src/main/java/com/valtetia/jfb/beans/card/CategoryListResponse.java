/*
 * Response with a ret code and a CategoryInfo list that starts empty rather than null.
 */
package com.valtetia.jfb.beans.card;

import com.valtetia.jfb.beans.Jsonable;

import java.util.ArrayList;

public class CategoryListResponse extends Jsonable {

    public int ret;
    public ArrayList<CategoryInfo> list = new ArrayList<CategoryInfo>();
}
