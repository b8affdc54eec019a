package com.norrano.property.app.widget.recyclerview.recyclerviewpager;

/**
 * Ties a paged list to its tab titles.
 */
public class TabLayoutSupport {

    /**
     * An adapter whose pages have titles.
     */
    public interface ViewPagerTabLayoutAdapter {
        String getPageTitle(int position);
    }
}
