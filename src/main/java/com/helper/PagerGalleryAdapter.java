/*
 * Supplies a three-page pager in which each page is a three-column grid of twelve consecutive
 * template numbers. The pager calls instantiateItem to build a page's grid and attach it to the
 * container, and destroyItem to detach it. The grid itself is the key object, which
 * isViewFromObject matches by identity.
 */
package com.helper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.cyrinia.art.studio.collages.Main;
import com.cyrinia.art.studio.collages.R;

public class PagerGalleryAdapter extends PagerAdapter {
    private final Context context;

    public PagerGalleryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int page) {
        Integer[] templates = new Integer[12];
        for (int i = 0; i < 12; i++)
            templates[i] = page * 12 + i;
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        grid.setVerticalSpacing(8);
        grid.setHorizontalSpacing(8);
        grid.setAdapter(new ArrayAdapter<Integer>(context, R.layout.template_cell, templates));
        // The position within the page (0 to 11) is passed, not the template number. Tapping 29 on
        // page 2 passes 5.
        grid.setOnItemClickListener((parent, view, position, id) -> Main.openGallery(context, position));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int page, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
