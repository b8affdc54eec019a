/*
 * Groups rooms under one dy entry. The outer object carries id, dyId and dy_name plus a list of
 * nested Room records. Each Room repeats dyId and dy_name alongside fangjian, menpai and RoomNick.
 * Only the nested Room is mapped to an ORM table ("roomNumber"); the outer class carries no
 * annotation. Both classes implement Serializable, so a whole group serializes together when the
 * list implementation is serializable.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

public class RoomListEntity implements Serializable {
    @Override
    public String toString() {
        // Appending roomList calls Room.toString on each element, giving e.g. roomList=[Room{...},
        // Room{...}]; a null list prints roomList=null.
        return "RoomListEntity{" +
                "id=" + id +
                ", dyId='" + dyId + '\'' +
                ", dy_name='" + dy_name + '\'' +
                ", roomList=" + roomList +
                '}';
    }

    private int id;
    private String dyId;
    private String dy_name;
    /**
     * The getter returns this field itself, so edits made through its result change this object's
     * list; it is null until setRoomList is called.
     */
    private List<Room> roomList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDyId() {
        return dyId;
    }

    public void setDyId(String dyId) {
        this.dyId = dyId;
    }

    public String getDy_name() {
        return dy_name;
    }

    public void setDy_name(String dy_name) {
        this.dy_name = dy_name;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    @Table("roomNumber")
    public static class Room implements Serializable {
        private int id;
        private String dyId;
        /**
         * dyId and dy_name duplicate the outer object's fields, and nothing keeps the two copies
         * in step when either side changes.
         */
        private String dy_name;
        private String fangjian;
        private String menpai;

        private String RoomNick;

        public String getRoomNick() {
            return RoomNick;
        }

        public void setRoomNick(String roomNick) {
            RoomNick = roomNick;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDyId() {
            return dyId;
        }

        public void setDyId(String dyId) {
            this.dyId = dyId;
        }

        public String getDy_name() {
            return dy_name;
        }

        public void setDy_name(String dy_name) {
            this.dy_name = dy_name;
        }

        public String getFangjian() {
            return fangjian;
        }

        public void setFangjian(String fangjian) {
            this.fangjian = fangjian;
        }

        public String getMenpai() {
            return menpai;
        }

        public void setMenpai(String menpai) {
            this.menpai = menpai;
        }

        @Override
        public String toString() {
            // Room's toString leaves out RoomNick.
            return "Room{" +
                    "id=" + id +
                    ", dyId='" + dyId + '\'' +
                    ", dy_name='" + dy_name + '\'' +
                    ", fangjian='" + fangjian + '\'' +
                    ", menpai='" + menpai + '\'' +
                    '}';
        }
    }
}
