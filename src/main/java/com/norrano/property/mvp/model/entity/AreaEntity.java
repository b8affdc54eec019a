/*
 * Maps one area, with a nick and a number, to the LiteOrm table areaEntity, and can also be
 * serialized.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("areaEntity")
public class AreaEntity implements Serializable {
    /**
     * LiteOrm fills id_ on insert; it has no accessors and is separate from the String id.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private String id;
    private String AreaNick;
    private String AreaNum;

    public AreaEntity(){

    }

    /**
     * Leaves id null; set it afterwards if it is needed.
     */
    public AreaEntity(String areaNick,String num){
        AreaNick = areaNick;
        AreaNum = num;
    }

    public String getAreaNum() {
        return AreaNum;
    }

    public void setAreaNum(String areaNum) {
        AreaNum = areaNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaNick() {
        return AreaNick;
    }

    public void setAreaNick(String areaNick) {
        AreaNick = areaNick;
    }

    /**
     * Omits id_, so two rows with the same id, nick and number print alike.
     */
    @Override
    public String toString() {
        return "AreaEntity{" +
                "id='" + id + '\'' +
                ", AreaNick='" + AreaNick + '\'' +
                ", AreaNum='" + AreaNum + '\'' +
                '}';
    }
}
