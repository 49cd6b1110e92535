/*
 * Response with a ret code, a long count and a CardInfo list that starts empty.
 */
package com.valtetia.jfb.beans.card;

import com.valtetia.jfb.beans.Jsonable;

import java.util.ArrayList;

public class CardListResponse extends Jsonable {

    public int ret;
    public long count;

    public ArrayList<CardInfo> list = new ArrayList<CardInfo>();
}
