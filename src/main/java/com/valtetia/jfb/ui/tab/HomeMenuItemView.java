/*
 * Grid cell that shows one menu entry's title and icon.
 */
package com.valtetia.jfb.ui.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetia.jfb.R;
import com.valtetia.jfb.base.ExImageLoader;
import com.valtetia.jfb.beans.MenuData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.wf_home_menu_item_view)
public class HomeMenuItemView extends LinearLayout
{
    public HomeMenuItemView(Context context)
    {
        super(context);
      
    }

    public HomeMenuItemView(Context context, AttributeSet attr)
    {
        super(context, attr);
    }

    public HomeFragment fragment;

    @ViewById
    TextView titleView;

    @ViewById
    ImageView iconView;

    /**
     * Last entry passed to bind; null until the first call.
     */
    MenuData menuData;

    /**
     * titleView and iconView must be bound before the first call. A null or empty icon_url shows
     * the entry's local icon resource; otherwise the image loader loads the URL into iconView.
     */
    public void bind(MenuData menu)
    {
        menuData = menu;
        titleView.setText(menuData.title);
        if (TextUtils.isEmpty(menu.icon_url)) {
        	iconView.setImageResource(menu.res_local_icon);
        }else {        	
        	ExImageLoader.getInstance().displayImage(menu.icon_url, iconView, null);
        }
    }
    
}
