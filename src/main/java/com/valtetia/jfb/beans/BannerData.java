/*
 * Holds one banner's title, action URL and icon URL, and is both Serializable and convertible to
 * JSON.
 */
package com.valtetia.jfb.beans;

import java.io.Serializable;

public class BannerData extends Jsonable implements Serializable {

    public String title;
    public String action_url;
    public String icon_url;
}
