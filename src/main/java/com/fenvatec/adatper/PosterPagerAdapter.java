/*
 * Adds page titles to PhotoPagerAdapter: page n is titled with category n's name. The category
 * list must line up with the fragment list index by index and be at least as long, or a title
 * lookup goes out of range.
 */
package com.fenvatec.adatper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvatec.bean.PosterBean;

import java.util.List;

/**
 * Pages the poster categories, titled with their names.
 */
public class PosterPagerAdapter extends PhotoPagerAdapter {
    private final List<PosterBean.ParamBean.CategoryBean> category;

    public PosterPagerAdapter(FragmentManager manager, List<PosterBean.ParamBean.CategoryBean> category, List<Fragment> fragments) {
        super(manager, fragments);
        this.category = category;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return category.get(position).getCatename();
    }
}
