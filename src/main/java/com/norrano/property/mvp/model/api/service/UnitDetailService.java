/*
 * Declares one Retrofit GET that fetches a single unit by dyId from Dt.GetDanyuanInfo and emits it
 * parsed into UnitDetailEntity.
 */
package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UnitDetailEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UnitDetailService {

    @GET("?service=Dt.GetDanyuanInfo")
    Observable<BaseJson<BaseEntity<UnitDetailEntity>>> getUnitDetail(@Query("dyId") String dyId
    );

}
