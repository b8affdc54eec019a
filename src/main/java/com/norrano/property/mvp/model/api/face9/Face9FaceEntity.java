package com.norrano.property.mvp.model.api.face9;

import java.io.Serializable;

/**
 * One face registered on the face terminal for a person, as listed by /face/find. The app only
 * checks whether the list is empty; personId and faceId are the values /face/create registers.
 */
public class Face9FaceEntity implements Serializable {
    private String personId;
    private String faceId;

    @Override
    public String toString() {
        return "Face9FaceEntity{" +
                "personId='" + personId + '\'' +
                ", faceId='" + faceId + '\'' +
                '}';
    }
}
