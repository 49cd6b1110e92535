/*
 * Response shape holding a ret code, a message and a list of BannerData entries.
 */
package com.valtetia.jfb.beans;

import java.util.List;

public class BannerListResponse extends Jsonable {
    public int ret;
    public String msg;
    public List<BannerData> list;
}
