/*
 * Groups a list of cards under one id and a menpai string. The outer class is a plain container,
 * and only the static nested Card carries the table annotation. Card's fields and toString format
 * match NewControlMCardEntity field for field.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 新的卡管理实体类
 */
public class NewControlCardEntity implements Serializable {
   private int id;
   /**
    * Nothing in this class splits the string, and an empty or null value is stored as given.
    */
   private String menpai;//可开门的门牌列表，多个之间以+号连接，比如：1#101+1#102+33#3001
   /**
    * Null until setCardList is called; the getter returns this same list.
    */
   private List<Card> cardList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenpai() {
        return menpai;
    }

    public void setMenpai(String menpai) {
        this.menpai = menpai;
    }

    public List<Card> getCardList() {
        return cardList;
    }

    public void setCardList(List<Card> cardList) {
        this.cardList = cardList;
    }

    @Override
    public String toString() {
        return "NewControlCardEntity{" +
                "id=" + id +
                ", menpai='" + menpai + '\'' +
                ", cardList=" + cardList +
                '}';
    }

    @Table("newCard")
    public static class Card implements Serializable {
      private int id;//卡id
      private String call_method;//卡类型
      private String newid;//卡号
      private String user_name;//使用者姓名
      private String menpai;//卡生效门禁
      /**
       * unit and menpai are separate strings, and nothing here keeps them consistent with each
       * other.
       */
      private String unit;//房间口卡对应门牌


        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCall_method() {
            return call_method;
        }

        public void setCall_method(String call_method) {
            this.call_method = call_method;
        }

        public String getNewid() {
            return newid;
        }

        public void setNewid(String newid) {
            this.newid = newid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMenpai() {
            return menpai;
        }

        public void setMenpai(String menpai) {
            this.menpai = menpai;
        }

        /**
         * Prints every field, in the same order and with the same Card{ prefix as
         * NewControlMCardEntity.toString, so log lines from the two types look alike.
         */
        @Override
        public String toString() {
            return "Card{" +
                    "id=" + id +
                    ", call_method='" + call_method + '\'' +
                    ", newid='" + newid + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", menpai='" + menpai + '\'' +
                    ", unit='" + unit + '\'' +
                    '}';
        }
    }

}
