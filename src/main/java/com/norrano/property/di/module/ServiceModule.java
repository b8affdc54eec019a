/*
 * Turns each of fifteen service interfaces into a working implementation by calling
 * Retrofit.create on the one Retrofit that the object graph supplies. Each provider takes that
 * Retrofit as a parameter, so every service shares its base URL, HTTP client and converters. Each
 * binding is marked @Singleton, so a component of that scope builds each service once and hands
 * the same object to every injection point.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.api.service.CardNFCService;
import com.norrano.property.mvp.model.api.service.CommonService;
import com.norrano.property.mvp.model.api.service.DoorService;
import com.norrano.property.mvp.model.api.service.ElevatorPropertyService;
import com.norrano.property.mvp.model.api.service.EnterService;
import com.norrano.property.mvp.model.api.service.LogionService;
import com.norrano.property.mvp.model.api.service.RoomAddService;
import com.norrano.property.mvp.model.api.service.RoomDetailService;
import com.norrano.property.mvp.model.api.service.RoomService;
import com.norrano.property.mvp.model.api.service.SettingAreaServiece;
import com.norrano.property.mvp.model.api.service.StartService;
import com.norrano.property.mvp.model.api.service.SubmitProjectInfoService;
import com.norrano.property.mvp.model.api.service.UnitAddService;
import com.norrano.property.mvp.model.api.service.UnitDetailService;
import com.norrano.property.mvp.model.api.service.UnitService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Holds no fields, so a single instance can back every factory that delegates to it. The providers
 * are package-private, so only code in this package calls them directly.
 */
@Module
public class ServiceModule {

    @Singleton
    @Provides
    CommonService provideCommonService(Retrofit retrofit){
        // Retrofit.create returns a dynamic proxy of the interface. It throws
        // IllegalArgumentException if the class is not an interface. A faulty annotation on a
        // service method usually shows up only on that method's first call, unless the Retrofit
        // was built to validate eagerly.
        return retrofit.create(CommonService.class);
    }

    @Singleton
    @Provides
    LogionService provideLoginService(Retrofit retrofit){
        return retrofit.create(LogionService.class);
    }

    @Singleton
    @Provides
    SettingAreaServiece provideSettingAreaServiece(Retrofit retrofit){
        return retrofit.create(SettingAreaServiece.class);
    }

    @Singleton
    @Provides
    SubmitProjectInfoService provideSubmitProjectInfoService(Retrofit retrofit){
        return retrofit.create(SubmitProjectInfoService.class);
    }

    @Singleton
    @Provides
    RoomAddService provideRoomAddService(Retrofit retrofit){
        return retrofit.create(RoomAddService.class);
    }

    @Singleton
    @Provides
    RoomService provideRoomService(Retrofit retrofit){
        return retrofit.create(RoomService.class);
    }

    @Singleton
    @Provides
    UnitAddService provideUnitAddService(Retrofit retrofit){
        return retrofit.create(UnitAddService.class);
    }


    @Singleton
    @Provides
    UnitService provideUnitService(Retrofit retrofit){
        return retrofit.create(UnitService.class);
    }

    @Singleton
    @Provides
    CardNFCService provideCardNFCService(Retrofit retrofit){
        return retrofit.create(CardNFCService.class);
    }

    @Singleton
    @Provides
    UnitDetailService provideUnitDetailService(Retrofit retrofit){
        return retrofit.create(UnitDetailService.class);
    }

    @Singleton
    @Provides
    RoomDetailService provideRoomDetailService(Retrofit retrofit){
        return retrofit.create(RoomDetailService.class);
    }

    @Singleton
    @Provides
    ElevatorPropertyService provideElevatorPropertyService(Retrofit retrofit){
        return retrofit.create(ElevatorPropertyService.class);
    }

    @Singleton
    @Provides
    EnterService provideEnterService(Retrofit retrofit) {
        return retrofit.create(EnterService.class);
    }

    @Singleton
    @Provides
    StartService provideStartService(Retrofit retrofit) {
        return retrofit.create(StartService.class);
    }
    /**
     * Like the other providers, this one returns a proxy whose calls go through the shared
     * Retrofit and are not tied to this module instance.
     */
    @Singleton
    @Provides
    DoorService provideDoorService(Retrofit retrofit) {
        return retrofit.create(DoorService.class);
    }
}
