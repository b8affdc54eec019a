package com.norrano.property.app.widget.swipyrefreshlayout;

/**
 * Where a {@link SwipyRefreshLayout} lets the user pull: from the top of its list, from the bottom,
 * or both. {@link SwipyRefreshLayout.OnRefreshListener#onRefresh(SwipyRefreshLayoutDirection)}
 * gets TOP or BOTTOM, the side actually pulled. The values match the {@code srl_direction} enum
 * attribute (top = 0, bottom = 1, both = 2).
 */
public enum SwipyRefreshLayoutDirection {

    TOP(0),
    BOTTOM(1),
    BOTH(2);

    private final int mValue;

    SwipyRefreshLayoutDirection(int value) {
        this.mValue = value;
    }

    /**
     * The direction for an {@code srl_direction} attribute value; anything else gives BOTH.
     */
    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction : values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        return BOTH;
    }
}
