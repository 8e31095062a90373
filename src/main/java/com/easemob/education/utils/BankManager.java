/*
 * Turns bank codes into bank names and shows the name for a card number. A process-wide singleton
 * lazily loads a code-to-name map from a raw JSON resource. checkBankCard sends the card number to
 * a remote check endpoint. When the reply is validated, it looks the returned bank code up in that
 * map and writes the name into the given TextView. The result reaches the caller only through that
 * TextView, not through the return value.
 */
package com.easemob.education.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.education.R;
import com.easemob.education.model.http.api.ApiService;
import com.easemob.education.presenter.CommonSubscriber;
import com.google.gson.JsonElement;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @package com.easemob.education.utils
 * @filename BankManager
 */

public class BankManager {
    private static BankManager bankManager;
    private Map<String, String> bankMap;
    /**
     * This is the context from the first getInstance call. It is used later to open the raw
     * resource.
     */
    private Context context;

    private BankManager(Context context) {
        bankMap = new HashMap<>();
        this.context = context;
    }

    /**
     * Only the first call's context is used. Later calls return the same instance and ignore their
     * argument.
     */
    public static BankManager getInstance(Context context) {
        if (bankManager == null) {
            bankManager = new BankManager(context);
        }
        return bankManager;
    }

    public Map<String, String> getBankListData() {
        // The map is loaded only when it is empty. If loading fails or the array is empty, every
        // later call tries again.
        if (bankMap.size() == 0) {
            initBankListData();
        }
        return bankMap;
    }

    public void initBankListData() {
        // Clearing first means a reload replaces the old entries instead of merging with them.
        bankMap.clear();
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.bank);
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            String json = new String(bytes, "utf-8");
            inputStream.close();
            try {
                JSONArray dataJson = new JSONArray(json.toString());
                if (dataJson != null && dataJson.length() != 0) {
                    for (int i = 0; i < dataJson.length(); i++) {
                        JSONObject jsonObject1 = dataJson.getJSONObject(i);
                        // Each array element maps its "value" string, the code, to its "text"
                        // string, the display name. For a duplicate code, the later element wins.
                        bankMap.put(jsonObject1.getString("value"), jsonObject1.getString("text"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The lookup is asynchronous. It returns the empty openName at once, and the bank name arrives
     * later through openBank.
     */
    public String checkBankCard(final Context context, String cardNum, final TextView openBank) {
        String openName = "";
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://ccdcapi.alipay.com/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        ApiService apiService = retrofit.create(ApiService.class);
        Disposable disposable = apiService.CheckBankCard(cardNum, "true")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResultOnther())//处理数据统一结果
                .subscribeWith(new CommonSubscriber<JsonElement>() {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // A null or empty reply clears the field.
                        if (jsonElement != null && jsonElement.toString().length() != 0) {
                            try {
                                JSONObject json = new JSONObject(jsonElement.toString());
                                if (json.getBoolean("validated")) {
                                    // The bank code from the reply is used as the map key. A code
                                    // absent from the map yields null from get.
                                    openBank.setText(getInstance(context).getBankListData().get(json.get("bank")));
                                } else {
                                    openBank.setText("");
                                }
                            } catch (JSONException e) {
                                // A reply without a boolean "validated" field lands here and
                                // leaves the field's text unchanged.
                                e.printStackTrace();
                            }

                        } else {
                            openBank.setText("");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                       // Any stream error shows a short toast in the caller's context and does not
                       // touch openBank.
                       Toast.makeText(context,"错误",Toast.LENGTH_SHORT).show();
                    }
                });
        compositeDisposable.add(disposable);
        return openName;
    }

}
