package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Info of the Card.AddCard answer. content holds the card data to write: exactly two entries,
 * the hex text of block 1 and of block 2.
 */
public class NFCMakeCardEntity implements Serializable {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String val;

        public String getVal() {
            return val;
        }
    }
}
