/*
 * Retrofit interface for the Face9 device's HTTP endpoints, built by Face9ApiHelper against the
 * device's port 8090. All calls except findPerson are form-encoded POSTs, and all except
 * getDevicesPwd take a pass field first. Each returns a Face9Response wrapper whose payload is a
 * plain string, one person, or a list of persons or faces.
 */
package com.norrano.property.mvp.model.api.face9;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Face9 设备接口
 */

public interface Face9Service {

    /**
     * The leading slash makes each path resolve from the host root of the base URL.
     */
    @FormUrlEncoded
    @POST("/device/getPassword")
    Observable<Face9Response<String>> getDevicesPwd(@Field("key") String key);

    @FormUrlEncoded
    @POST("/person/create")
    Observable<Face9Response<Face9PersonEntity>> personCreate(@Field("pass") String pass, @Field("person") String person);

    @FormUrlEncoded
    @POST("/person/update")
    Observable<Face9Response<Face9PersonEntity>> personUpdate(@Field("pass") String pass, @Field("person") String person);

    /**
     * The only GET here, so its values go in the query string, not in a form body.
     */
    @GET("/person/find")
    Observable<Face9Response<List<Face9PersonEntity>>> findPerson(@Query("pass") String pass, @Query("id") String id);


    @FormUrlEncoded
    @POST("/person/permissionsCreate")
    Observable<Face9Response<String>> permissionsCreate(@Field("pass") String pass, @Field("personId") String personId, @Field("time") String time);

    /**
     * passtime receives the JSON string that Face9ApiHelper.createPasstime builds.
     */
    @FormUrlEncoded
    @POST("/person/createPasstime")
    Observable<Face9Response<String>> createPasstime(@Field("pass") String pass, @Field("passtime") String passtime);


    /**
     * The parameter named path receives Base64 image text, not a file path.
     */
    @FormUrlEncoded
    @POST("/face/create")
    Observable<Face9Response<String>> faceCreate(@Field("pass") String pass, @Field("personId") String personId, @Field("faceId") String faceId, @Field("imgBase64") String path, @Field("isEasyWay") String isEasyWay);

    /**
     * A POST, unlike findPerson, so personId is sent in the form body.
     */
    @FormUrlEncoded
    @POST("/face/find")
    Observable<Face9Response<List<Face9FaceEntity>>> faceFind(@Field("pass") String pass, @Field("personId") String personId);

    @FormUrlEncoded
    @POST("/face/update")
    Observable<Face9Response<String>> faceUpdate(@Field("pass") String pass, @Field("personId") String personId, @Field("faceId") String faceId, @Field("imgBase64") String path, @Field("isEasyWay") String isEasyWay);


}
