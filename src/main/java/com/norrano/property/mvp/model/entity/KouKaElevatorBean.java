package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * LiteOrm table "kouKaElevator": the elevators (type 1, id is the dt_id) and doors (type 2, id is
 * the door_id) listed on the tag-card screen. Each field name is its column name.
 */
@Table("kouKaElevator")
public class KouKaElevatorBean implements Serializable {

    /**
     * Local key assigned by the ORM on insert, separate from the server id. It has no accessor.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private String id;
    private String number;
    private String mc;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
