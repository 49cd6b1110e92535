/*
 * Response with a ret code and one CardDetail that is already non-null before parsing.
 */
package com.valtetia.jfb.beans.card;

import com.valtetia.jfb.beans.Jsonable;

public class CardDetailResponse extends Jsonable {

    public CardDetail data = new CardDetail();

    public int ret;
}
