/*
 * Serializable grouping of one lou value with its list of Unit entries, each Unit holding an int
 * id and a dy string. Both levels are plain get/set holders with toString for logging.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class SortEntity implements Serializable {

    private String lou;
    /**
     * The getter returns this list itself, so changes through it alter this object; it is null
     * until setDyList is called, and toString then prints dyList=null.
     */
    private List<Unit> dyList;

    public String getLou() {
        return lou;
    }

    public void setLou(String lou) {
        this.lou = lou;
    }

    public List<Unit> getDyList() {
        return dyList;
    }

    public void setDyList(List<Unit> dyList) {
        this.dyList = dyList;
    }

    @Override
    public String toString() {
        return "SortEntity{" +
                "lou='" + lou + '\'' +
                ", dyList=" + dyList +
                '}';
    }


    /**
     * Static so it can be built without an outer SortEntity. Like its outer class, it
     * implements Serializable.
     */
    public static class Unit implements Serializable {
        private int id;
        private String dy;

        @Override
        public String toString() {
            // Prints id unquoted and dy quoted, e.g. Unit{id=2, dy='A'} for id 2 and dy "A".
            return "Unit{" +
                    "id=" + id +
                    ", dy='" + dy + '\'' +
                    '}';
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
    }
}
