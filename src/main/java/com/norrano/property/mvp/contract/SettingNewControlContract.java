/*
 * Pairs a View that both shows and supplies data with a Model that adds nothing to IModel. The
 * show methods take String lists, card and room grid lists, a time string or voice data. The
 * getters hand back card and room lists, the unit, the set type, an Integer list and the current
 * time.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.NewControlCardEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.RoomListEntity;
import com.norrano.property.mvp.model.entity.VoiceLCBean;

import java.util.List;

public interface SettingNewControlContract {
    interface View extends IView {

        Activity getActivity();

        /**
         * Two set-type getters exist side by side: isSetType returns a boolean and getSetType a
         * String.
         */
        boolean isSetType();

        void showNewControlList(List<NewControlEntity> mList);

        List<NewControlCardEntity.Card> getCardsList();

        void showMCardGridList(List<NewControlCardEntity.Card> mCardsList);

        List<RoomListEntity.Room> getNoRoomsList();

        void showDevTime(String s);

        void showLcList(List<String> mList);

        void showLcRoomList(List<String> mList);

        void showQueryLcs(List<String> mList);

        void showQueryRooms(List<String> mList);

        List<NewControlCardEntity.Card> getNoCardsList();

        void showNoCardGridList(List<NewControlCardEntity.Card> mNoCardsList);

        void showNoRoomGridList(List<RoomListEntity.Room> mNoRoomsList);

        String getUnit();

        void showVoiceLc(String s);

        /**
         * Takes four ints. Only device_ID and main_ID have descriptive names; the other two are i
         * and i1, so callers must match them by position.
         */
        void showVoicePre(int i, int device_ID, int i1, int main_ID);

        List<Integer> getLcList();

        void showVoiceContents(List<VoiceLCBean> mList);

        void showNoRoomLcList(List<String> mList);

        String getSetType();

        /**
         * Returns the current time as an int, not a long.
         */
        int getCurrentTime();

        void showLoading(String api_please_waiting);
    }

    interface Model extends IModel {
    }
}
