package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * LiteOrm table "elevatorBean": the units saved by the home download for the vein (type 3),
 * finger (type 4) and face (type 5) screens, which the helper reads back by the "type" column.
 * The delete-sync screen also lists its devices with this bean, unsaved, with the device's own
 * type (1 elevator, otherwise door). Each field name is its column name.
 */
@Table("elevatorBean")
public class ElevatorBean implements Serializable {

    /**
     * Local key assigned by the ORM on insert; it has no accessor.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private String dtId;
    private String number;
    private String dt_number;
    private String mc;
    private String unit;
    private int type;

    public String getDtId() {
        return dtId;
    }

    public void setDtId(String dtId) {
        this.dtId = dtId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setDt_number(String dt_number) {
        this.dt_number = dt_number;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
