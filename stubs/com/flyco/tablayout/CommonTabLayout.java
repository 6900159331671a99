// Stand-in for com.flyco.tablayout.CommonTabLayout, written from this app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal-width tabs, one per entry, each showing its icon above its title. The current
 * tab shows its selected icon, the others their unselected icon. A tap on another tab makes it
 * current and reports onTabSelect; a tap on the current tab reports onTabReselect.
 */
public class CommonTabLayout extends LinearLayout {
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setCompoundDrawablesWithIntrinsicBounds(0,
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
        }
    }
}
