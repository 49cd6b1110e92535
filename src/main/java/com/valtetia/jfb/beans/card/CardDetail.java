/*
 * Card record with a long id, an is_full flag, contact fields, title and descr, int gender and
 * category, card id and URL, and province and city names.
 */
package com.valtetia.jfb.beans.card;

import com.valtetia.jfb.beans.Jsonable;

public class CardDetail extends Jsonable {

    public long id;
    public int is_full;
    public String wx_id;
    public String phoneno;
    public String title;
    public String descr;
    public int gender;
    public int category_id;
    public String category_name;
    public String card_id;
    public String card_url;
    public String province;
    public String city;
}
