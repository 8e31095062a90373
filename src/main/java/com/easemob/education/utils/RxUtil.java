/*
 * Supplies Flowable transformers for network calls, each applied with Flowable.compose. One moves
 * work to the io scheduler and delivers results on the main thread. One unwraps a BaseResponse
 * into its body or an error, and one passes values through unchanged. Every call returns a new
 * transformer instance.
 */
package com.easemob.education.utils;

import android.text.TextUtils;

import com.easemob.education.model.http.response.base.BaseResponse;
import com.easemob.education.model.utils.ErrcodeUtils;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {
    private static final String SUCCESS = "0x00";

    /**
     * 在io线程请求，在主线程处理结果
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 取出返回结果中的数据（body）；带有不是成功(0x00)的错误码时，以服务器的错误信息结束
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> handleResult() {
        return new FlowableTransformer<BaseResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<BaseResponse<T>> upstream) {
                return upstream.flatMap(new Function<BaseResponse<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(BaseResponse<T> response) {
                        String errcode = response.getErrcode();
                        // A missing error code counts as success, but a success code with a null
                        // body still becomes an error, since Flowable.just does not accept null.
                        if ((errcode == null || SUCCESS.equals(errcode)) && response.getBody() != null) {
                            return Flowable.just(response.getBody());
                        }
                        String msg = response.getMsg();
                        // The server message wins; only when it is null or empty does the code
                        // fall back to the errocodeMap entry for errcode.
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrcodeUtils.errocodeMap.get(errcode);
                        }
                        return Flowable.error(new Exception(msg));
                    }
                });
            }
        };
    }

    /**
     * 不带统一外层的接口，结果原样交给调用方
     */
    public static <T> FlowableTransformer<T, T> handleResultOnther() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream;
            }
        };
    }
}
