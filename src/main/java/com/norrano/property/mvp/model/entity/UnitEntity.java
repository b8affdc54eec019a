package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

/**
 * One building unit of Dt.GetDanyuanList. Every value is a String as the server sends it.
 * dt_number is "0" or empty for a unit without an elevator number. cm is the control-floor text
 * (a comma list of floors and ranges, e.g. "-2-3,5") that the floor names are built from.
 */
public class UnitEntity implements Serializable {

    private String id;
    private String name;
    private String unit;
    private String lx;
    private String dt_number;
    private String cm;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getLx() {
        return lx;
    }

    public String getDt_number() {
        return dt_number;
    }

    public String getCm() {
        return cm;
    }
}
