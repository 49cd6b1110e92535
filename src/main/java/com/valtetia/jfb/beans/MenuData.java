/*
 * Menu entry with a title, dialog tip text, action, help and icon URLs, an int res_local_icon and
 * an is_need_activiate int.
 */
package com.valtetia.jfb.beans;

import java.io.Serializable;

public class MenuData extends Jsonable implements Serializable {
    public String title;
    public String dialog_msg_tip;
    public String action_url;
    public String help_url;
    public String icon_url;
    public int res_local_icon;

    public int is_need_activiate;
}
