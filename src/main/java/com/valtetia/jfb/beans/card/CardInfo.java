/*
 * Summary card entry with a long id, title, descr and card_url, both Serializable and convertible
 * to JSON.
 */
package com.valtetia.jfb.beans.card;

import com.valtetia.jfb.beans.Jsonable;

import java.io.Serializable;

public class CardInfo extends Jsonable implements Serializable {

    public long id;

    public String title;
    public String descr;
    public String card_url;
}
