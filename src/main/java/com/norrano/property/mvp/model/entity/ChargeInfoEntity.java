/*
 * Stores one charge record in the LiteOrm table chargeInfo, keyed by charge_id. Alongside the key
 * it holds card identifiers, a name, the charge time, a prize, a validity window and
 * writeCardData. Every field is a String, so times and amounts are kept as the text they arrive
 * with, and nothing here parses or checks them. Apart from its accessors and toString, the class
 * has no behavior.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("chargeInfo")
public class ChargeInfoEntity implements Serializable {
    /**
     * id is a plain column, separate from the charge_id key.
     */
    private String id;
    private String type;
    private String unit;
    /**
     * BY_MYSELF means LiteOrm does not generate this key, so charge_id must be set before the
     * record is saved; two records with the same charge_id share one row key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String charge_id;
    private String card_id;
    private String newid;
    private String xiaoqu_id;
    private String menpai;
    private String name;
    private String card_sn;
    /**
     * charge_time and prize are text as well, so any arithmetic on prize needs parsing elsewhere.
     */
    private String charge_time;
    private String prize;

    /**
     * Both ends of the validity window are Strings with no format enforced; anything that compares
     * them must agree on one format.
     */
    private String yxq_start_time; //开始时间
    private String yxq_end_time; //有效期的时间

    /**
     * Held as a single String; this class does not build or validate it.
     */
    private String writeCardData;


    /**
     * dy_id has accessors, but it is the one field that toString leaves out.
     */
    private String dy_id;

    public String getDy_id() {
        return dy_id;
    }

    public void setDy_id(String dy_id) {
        this.dy_id = dy_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXiaoqu_id() {
        return xiaoqu_id;
    }

    public void setXiaoqu_id(String xiaoqu_id) {
        this.xiaoqu_id = xiaoqu_id;
    }

    public String getCharge_id() {
        return charge_id;
    }

    public void setCharge_id(String charge_id) {
        this.charge_id = charge_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getNewid() {
        return newid;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public String getMenpai() {
        return menpai;
    }

    public void setMenpai(String menpai) {
        this.menpai = menpai;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public String getCharge_time() {
        return charge_time;
    }

    public void setCharge_time(String charge_time) {
        this.charge_time = charge_time;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getYxq_start_time() {
        return yxq_start_time;
    }

    public void setYxq_start_time(String yxq_start_time) {
        this.yxq_start_time = yxq_start_time;
    }

    public String getYxq_end_time() {
        return yxq_end_time;
    }

    public void setYxq_end_time(String yxq_end_time) {
        this.yxq_end_time = yxq_end_time;
    }

    public String getWriteCardData() {
        return writeCardData;
    }

    public void setWriteCardData(String writeCardData) {
        this.writeCardData = writeCardData;
    }

    /**
     * Prints fifteen of the sixteen fields in declaration order, each quoted; dy_id is missing, so
     * log output cannot be used to check it.
     */
    @Override
    public String toString() {
        return "ChargeInfoEntity{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", unit='" + unit + '\'' +
                ", charge_id='" + charge_id + '\'' +
                ", card_id='" + card_id + '\'' +
                ", newid='" + newid + '\'' +
                ", xiaoqu_id='" + xiaoqu_id + '\'' +
                ", menpai='" + menpai + '\'' +
                ", name='" + name + '\'' +
                ", card_sn='" + card_sn + '\'' +
                ", charge_time='" + charge_time + '\'' +
                ", prize='" + prize + '\'' +
                ", yxq_start_time='" + yxq_start_time + '\'' +
                ", yxq_end_time='" + yxq_end_time + '\'' +
                ", writeCardData='" + writeCardData + '\'' +
                '}';
    }
}
