/*
 * Serializable holder for one update chunk whose setters left-pad index to three characters and
 * length to four, so those fields have fixed widths once set.
 */
package com.inuker.bluetooth.library.base;

import java.io.Serializable;

public class UpdateEntity implements Serializable {
    private String index;
    private String length;
    private String data;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        // Pads by input length: 7 becomes 007, 42 becomes 042, three characters pass through;
        // empty or longer input becomes 000, and null throws NullPointerException. Digits are not
        // checked.
        switch (index.length()){
            case 1:
                this.index = "00" + index;
                break;
            case 2:
                this.index = "0" + index;
                break;
            case 3:
                this.index = index;
                break;
            default:
                this.index = "000";
                break;
        }
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        // Same scheme at width four: 5 becomes 0005, 123 becomes 0123, and 12345 collapses to
        // 0000.
        switch (length.length()){
            case 1:
                this.length = "000" + length;
                break;
            case 2:
                this.length = "00" + length;
                break;
            case 3:
                this.length = "0" + length;
                break;
            case 4:
                this.length = length;
                break;
            default:
                this.length = "0000";
                break;
        }
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UpdateEntity{" +
                "index=" + index +
                ", length='" + length + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
