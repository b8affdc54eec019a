/*
 * Describes a list of units under one lou value, stored in the LiteOrm table unitList. Each
 * element of dyList is a nested Unit with its own id, dy, type, area number, mc and lous. Both
 * classes only hold fields behind getters and setters. Unit is Serializable, so the outer object,
 * which holds an ArrayList of them, can be serialized as a whole.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;

@Table("unitList")
public class UnitListBean implements Serializable {
    private int id;
    private String lou;
    /**
     * Null until setDyList is called; the list passed in is stored as given, so later changes to
     * that list show here.
     */
    private ArrayList<Unit> dyList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLou() {
        return lou;
    }

    public void setLou(String lou) {
        this.lou = lou;
    }

    public ArrayList<Unit> getDyList() {
        return dyList;
    }

    public void setDyList(ArrayList<Unit> dyList) {
        this.dyList = dyList;
    }

    @Override
    public String toString() {
        return "UnitListBean{" +
                "id=" + id +
                ", lou='" + lou + '\'' +
                ", dyList=" + dyList +
                '}';
    }

    /**
     * Must stay Serializable: serializing the outer bean writes every Unit in dyList, and a
     * non-serializable element would make that throw NotSerializableException.
     */
    public static class Unit implements Serializable{
        private int id;
        private String dy;
        private int type=0;   // 0 电梯 1 单独设备
        private int AreaNum=0; //单独设备的分区号

        private String mc;  //单独设备的名称
        private String lous;

        public String getLous() {
            return lous;
        }

        public void setLous(String lous) {
            this.lous = lous;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAreaNum() {
            return AreaNum;
        }

        /**
         * The parameter differs from the field only by case, so the assignment needs no this.
         */
        public void setAreaNum(int areaNum) {
            AreaNum = areaNum;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDy() {
            return dy;
        }

        public void setDy(String dy) {
            this.dy = dy;
        }

        /**
         * Prints lous under the key lou.
         */
        @Override
        public String toString() {
            return "Unit{" +
                    "id=" + id +
                    ", dy='" + dy + '\'' +
                    ", type=" + type +
                    ", AreaNum=" + AreaNum +
                    ", mc='" + mc + '\'' +
                    ", lou='" + lous + '\'' +
                    '}';
        }
    }

}
