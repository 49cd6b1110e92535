/*
 * One list entry holding a title, dialog tip text, action, help and icon URLs, and an
 * is_need_activiate int.
 */
package com.valtetia.jfb.beans;

import java.io.Serializable;

public class FindData extends Jsonable implements Serializable {
    public String title;
    public String dialog_msg_tip;
    public String action_url;
    public String help_url;
    public String icon_url;

    public int is_need_activiate;
}
