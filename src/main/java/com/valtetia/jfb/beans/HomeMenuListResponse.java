/*
 * Response with a ret code, a message and a list of MenuData entries.
 */
package com.valtetia.jfb.beans;

import java.util.List;

public class HomeMenuListResponse extends Jsonable {
    public int ret;
    public String msg;
    public List<MenuData> list;
}
