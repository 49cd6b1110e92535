/*
 * Request body carrying the card fields. Unlike CardDetail, city and province are ints here, and
 * id starts at 0 unless it is set.
 */
package com.valtetia.jfb.beans.card;

import com.valtetia.jfb.beans.Jsonable;

public class PostCardRequest extends Jsonable {
    public long id = 0;
    public String type;
    public int city;
    public int province;
    public String wx_id;
    public String phoneno;
    public String title;
    public String descr;
    public int gender;
    public int is_full;
    public String imei;
    public int category_id;
    public String card_id;
    public String card_url;
}
