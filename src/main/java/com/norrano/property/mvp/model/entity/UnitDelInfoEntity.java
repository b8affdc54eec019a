/*
 * Maps to the ORM table "UnitDelInfoEntity". Each row holds an ArrayList of UnitDelInfo objects
 * under a dyId string, with an int key that increments automatically.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.ArrayList;

@Table("UnitDelInfoEntity")
public class UnitDelInfoEntity {
    /**
     * The ORM assigns id_ on insert because of AUTO_INCREMENT. This class has no accessor for it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private ArrayList<UnitDelInfo> list;
    /**
     * dyId defaults to the string "0", so a row saved without calling setDyId still holds a value.
     * Compare it as a String, since SyncDataListEntity keeps dyId as an int.
     */
    private String dyId = "0";

    public String getDyId() {
        return dyId;
    }

    public void setDyId(String dyId) {
        this.dyId = dyId;
    }

    public ArrayList<UnitDelInfo> getList() {
        return list;
    }

    public void setList(ArrayList<UnitDelInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "UnitDelInfoEntity{" +
            ", dyId='" + dyId + '\'' +
            ", list=" + list +
            '}';
    }
}
