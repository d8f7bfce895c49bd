/*
 * Full-screen RelativeLayout that stacks the mail, block, map-label-show and map-label-choose
 * layouts, each inflated and added at match-parent size. Later children draw over earlier ones, so
 * the choose layout is on top and mail is at the bottom. MainActivity creates it by inflating
 * R.layout.main_layout and casting the result.
 */
package com.syvalia.zombie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class WarMainLayout extends RelativeLayout {
    public WarMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(View.inflate(context, R.layout.mail_layout, null), params);
        addView(View.inflate(context, R.layout.block_layout, null), params);
        addView(View.inflate(context, R.layout.map_label_show_layout, null), params);
        addView(View.inflate(context, R.layout.map_label_choose_layout, null), params);
    }
}
