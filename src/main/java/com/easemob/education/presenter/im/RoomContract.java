/*
 * Pairs a Presenter with five requests, each taking its own request object, covering room entry,
 * gift listing and use, VipPriceList and BecomeVip, with a View receiving every result.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.model.http.request.RequestBecomeVip;
import com.easemob.education.model.http.request.RequestBecomeVipPrice;
import com.easemob.education.model.http.request.RequestEntryRoom;
import com.easemob.education.model.http.request.RequestGiftList;
import com.easemob.education.model.http.request.RequestUserGift;
import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface RoomContract {
    interface View extends BaseView{
        /**
         * With five requests sharing this callback, only the int argument can tell which one a
         * JsonElement answers.
         */
        void showContent(JsonElement data, int type);

    }

    interface Presenter extends BasePresenter<View>{
        void UserJoinRoom(RequestEntryRoom data);
        void GetGiftList(RequestGiftList data);
        void UseGift(RequestUserGift data);
        //开通会员信息
        void VipPriceList(RequestBecomeVipPrice data);
        //开通
        void BecomeVip(RequestBecomeVip data);
    }
}
