/*
 * Sends a signed heartbeat for a user in a room and reschedules it according to each reply.
 * startHeartBeat posts message 0, and the handler then calls requsetRoomHeartbeat with the values
 * stored by setParameter, so setParameter must run first. The asynchronous reply reaches
 * resetUserHeart, which posts message 0 again after 30 s on success or 12 s on failure, forming a
 * loop. removeMsgForRoom and onDestroy break the loop by removing pending messages; onDestroy also
 * nulls the handler so that later replies schedule nothing.
 */
package com.easemob.education.classroom.control;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.easemob.education.TApplication;
import com.easemob.education.model.http.api.ApiService;
import com.easemob.education.model.http.request.RequestSendHeartBeat;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HeartbeatController extends SimpleNotifier {
    /**
     * Delays in milliseconds before the next heartbeat: 12 s after a failure and 30 s after a
     * success.
     */
    private final long FAILED_TRY_AGAIN_TIME = 12000;
    private final long SUCCEE_TRY_AGAIN_TIME = 30000;

    private String uiid;
    private String roomId;
    private String type;
    /**
     * Consecutive failures of the user heartbeat. It is reset by any success and again after the
     * warning is shown.
     */
    private int failedCountForUser = 0;
    private boolean flagForUser = true;

    private int failedCountForRoom = 0;
    private boolean flagForRoom = true;

    private boolean isDestroy = false;

    String TAG = "HeartbeatController";
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that builds the
     * controller. Message 0 is the only code it acts on.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops work once onDestroy has nulled the field.
            if(handler == null){
                return;
            }
            if(msg.what==0){
                requsetRoomHeartbeat(uiid, type, roomId);
                Log.e(TAG, "send 心跳 code="+msg.what);
            }
        }
    };

    public HeartbeatController(){
    }

    public void onDestroy(){
        failedCountForUser = 0;
        failedCountForRoom = 0;
        isDestroy = true;
        // Removing every queued message first ensures that no pending heartbeat fires. Replies
        // still in flight reach resetUserHeart, which skips rescheduling because the handler is
        // null.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public void setParameter(String userUid,String type,String roomId){
        this.uiid = userUid;
        this.roomId = roomId;
        this.type = type;
    }

    public void startHeartBeat(){
        if(handler!=null){
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Builds and signs the request body, then posts it through a Retrofit client created on each
     * call. Outcomes reach resetUserHeart from onNext for JSON object replies, and from onError
     * otherwise.
     */
    void requsetRoomHeartbeat(final String uiid, final String type,final String ciid){
        final RequestSendHeartBeat sendHeartBeat = new RequestSendHeartBeat();
        sendHeartBeat.setUiId(uiid);
        sendHeartBeat.setType(type);
        sendHeartBeat.setCiId(ciid);
        Map<String, String> parameterMap = new HashMap<String, String>();
        parameterMap.put("uiId", sendHeartBeat.getUiId());
        parameterMap.put("type", sendHeartBeat.getType());
        parameterMap.put("ciId", sendHeartBeat.getCiId());
        // Signs the same three values that go into the body: MD5Order arranges the map together
        // with the key suffix, and MD5Sign hashes the result, which is upper-cased before it is
        // stored.
        final String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(parameterMap, "key=SIGN_KEY_PLACEHOLDER"));
        sendHeartBeat.setSign(sign.toUpperCase());
        String msg = new Gson().toJson(sendHeartBeat).toString();
        CompositeDisposable mCompositeDisposable;
        ApiService service;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.classroom.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mCompositeDisposable = new CompositeDisposable();
        service = retrofit.create(ApiService.class);
        // rxSchedulerHelper and handleResultOnther are composed before subscribing. The subscriber
        // is kept in a CompositeDisposable that is local to this call.
        CommonSubscriber subscriber = service.HeartBeatWork("classroom", "heartbeat", msg)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResultOnther())
                .subscribeWith(new CommonSubscriber<JsonElement>() {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        if(jsonElement==null || jsonElement.toString().length()==0){

                        }else{
                            try {
                                if (jsonElement != null) {
                                    if (jsonElement.isJsonObject()) {
                                        JsonObject jsonObject = (JsonObject) jsonElement;
                                        if (jsonObject.has("code")) {
                                            String code = jsonObject.get("code").getAsString();
                                            // A code of -1 counts as a failure. Any other code,
                                            // such as 0, counts as a success and clears the
                                            // failure count.
                                            if ("-1".equals(code)) {
                                                resetUserHeart(true, "code=-1");
                                            }else{
                                                resetUserHeart(false, "");
                                            }
                                        } else {
                                            // A JSON object without a code field is treated as a
                                            // failure.
                                            resetUserHeart(true, "not code");
                                        }
                                    }
                                } else {
                                    resetUserHeart(true, "JsonElement null");
                                }
                            }catch (Exception e){
                                e.printStackTrace();

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        resetUserHeart(true, String.valueOf(t));
                    }
                });
        mCompositeDisposable.add(subscriber);
    }
    /**
     * Schedules the next heartbeat after the success or failure delay, as long as the handler
     * still exists.
     */
    void resetUserHeart(boolean failed,String errorCode){
        if(!failed){
            failedCountForUser = 0;
            if(handler!=null){
                handler.sendEmptyMessageDelayed(0,SUCCEE_TRY_AGAIN_TIME);
            }
        }else{
            failedCountForUser = failedCountForUser+1;
            // The warning toast, which includes errorCode, appears on the eleventh consecutive
            // failure, and the count then restarts. With a failure every 12 s, it repeats about
            // every 11 × 12 = 132 s.
            if(failedCountForUser>10){
                Toast.makeText(TApplication.getInstance(),"心跳丢失，请退出房间 errorCode="+errorCode,Toast.LENGTH_SHORT).show();
                failedCountForUser=0;
            }
            if(handler!=null){
                handler.sendEmptyMessageDelayed(0,FAILED_TRY_AGAIN_TIME);
            }
        }
    }

    /**
     * Drops any pending heartbeat without nulling the handler, so a later startHeartBeat can
     * restart the loop. A request already in flight still schedules one more heartbeat when its
     * reply arrives.
     */
    public void removeMsgForRoom(){
        if(handler!=null){
            handler.removeMessages(0);
        }
    }
}
