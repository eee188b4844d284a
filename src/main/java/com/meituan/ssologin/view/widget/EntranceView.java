/*
 * A horizontal row of text links built from a map of label to click listener, shown in one color
 * with a thin vertical divider of the same color between neighbouring links. Only the
 * three-argument constructor inflates the layout and fills the row; the other constructors leave
 * the view empty. The links appear in the map's own iteration order.
 */
package com.meituan.ssologin.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Map;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import unnamed.ResLayouts;
import unnamed.SafeClickListener;
import unnamed.ViewIds7;

public class EntranceView extends RelativeLayout
{
    private LinearLayout entranceContainer;
    private Context context;

    public EntranceView(Context context)
    {
        super(context);
    }

    public EntranceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EntranceView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The color must be a string Color.parseColor accepts, such as a hex value; a string it cannot
     * parse makes it throw IllegalArgumentException.
     */
    public EntranceView(final Context context, final Map<String, SafeClickListener> entranceListMap, String color)
    {
        super(context);
        this.context = context;
        populate(entranceListMap, color);
    }

    private void populate(Map<String, SafeClickListener> entranceListMap, String color)
    {
        inflate(context, ResLayouts.activity_entrance_view, this);
        entranceContainer = (LinearLayout) findViewById(ViewIds7.entrance_container);
        Iterator<Map.Entry<String, SafeClickListener>> iterator = entranceListMap.entrySet().iterator();
        boolean hasItem = false;
        while (iterator.hasNext())
        {
            final Map.Entry<String, SafeClickListener> next = iterator.next();
            String name = next.getKey();
            final SafeClickListener listener = next.getValue();
            // An entry with an empty label or a null listener is skipped and does not count toward
            // hasItem, so it leaves no extra divider.
            if (!TextUtils.isEmpty(name) && listener != null)
            {
                TextView tvName = new TextView(context);
                tvName.setText(name);
                tvName.setTextColor(Color.parseColor(color));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tvName.setLayoutParams(layoutParams);
                // The map's listener is called through a new SafeClickListener created for each
                // label.
                tvName.setOnClickListener(new SafeClickListener()
                {
                    @Override
                    protected void onSafeClick(View v)
                    {
                        if (listener != null)
                        {
                            listener.onClick(v);
                        }
                    }
                });
                // A 1dp by 20dp divider with 16dp on each side goes before every shown label
                // except the first; three valid entries give label, divider, label, divider,
                // label.
                if (hasItem)
                {
                    View view = new View(context);
                    view.setBackgroundColor(Color.parseColor(color));
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 1), DensityUtils.dpToPx(context, 20));
                    lineParams.setMargins(DensityUtils.dpToPx(context, 16), 0, DensityUtils.dpToPx(context, 16), 0);
                    view.setLayoutParams(lineParams);
                    entranceContainer.addView(view);
                }
                entranceContainer.addView(tvName);
                hasItem = true;
            }
        }
    }
}
