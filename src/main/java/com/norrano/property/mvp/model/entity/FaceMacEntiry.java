/*
 * Pairs a mac with a falseMac in a plain bean that, unlike most of the entities here, is not
 * Serializable.
 */
package com.norrano.property.mvp.model.entity;

public class FaceMacEntiry {

    private String mac;
    private String falseMac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFalseMac() {
        return falseMac;
    }

    public void setFalseMac(String falseMac) {
        this.falseMac = falseMac;
    }

    /**
     * Prints both fields; a field that was never set shows as null.
     */
    @Override
    public String toString() {
        return "FaceMacEntiry{" +
                "mac='" + mac + '\'' +
                ", falseMac='" + falseMac + '\'' +
                '}';
    }
}
