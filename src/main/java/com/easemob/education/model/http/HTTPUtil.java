/*
 * Sends HTTP requests for the app: a multipart file upload that runs on its own thread and reports
 * back on the Android main thread, and two blocking POST helpers that return the response body as
 * a string. The POST helpers check for an active network first and return null on any failure,
 * showing a Toast. The string-body variant times each request with getDatePoor and logs the
 * elapsed seconds and response length.
 */
package com.easemob.education.model.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import com.easemob.education.classroom.inface.UploadHeadCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HTTPUtil {
    private static final String TAG ="HTTPUtil" ;
    public static LinkedBlockingDeque<Object> link=new LinkedBlockingDeque<>();
    public static int count=0;
    /**
     * 上传文件，结果在主线程回调
     */
    public static void upFile(final Map<String, String> params,
                              final Map<String, File> files, final Context context,
                              final UploadHeadCallBack uploadHeadCallBack) throws IOException {
        // Collects the response body; it is declared outside the worker thread so the main-thread
        // callback can read it after the thread fills it.
        final StringBuilder sb2=new StringBuilder();
        // The whole upload runs on a new thread, so upFile returns at once and the caller gets the
        // result only through uploadHeadCallBack.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //得到一串唯一的字符串
                    String BOUNDARY = UUID.randomUUID().toString();
                    String PREFIX = "--", LINE_END = "\r\n";
                    String CONTENT_TYPE = "multipart/form-data"; // 内容类型
                    URL url = new URL("http://upload.example/uds/upload");
                    //开启链接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(5 * 1000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    //表示长连接
                    conn.setRequestProperty("connection", "keep-alive");
                    conn.setRequestProperty("Charsert", "UTF-8");
                    // 设置它的Content-Type属性的，因为模拟的的form表单提交的方式上传文件的
                    conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
                    StringBuilder sb = new StringBuilder();
                    // Each text field becomes one part, for example {"uid":"7"} gives "--B", a
                    // Content-Disposition line naming uid, the Content-Type and transfer-encoding
                    // lines, a blank line, then "7", each line ending in CRLF.
                    for (Map.Entry<String, String> entry : params.entrySet())
                    {// 构建表单字段内容
                        sb.append(PREFIX);
                        sb.append(BOUNDARY);
                        sb.append(LINE_END);
                        sb.append("Content-Disposition: form-data; name=\""+entry.getKey()+"\""+LINE_END);
                        sb.append("Content-Type: text/plain; charset=" + "UTF-8"+LINE_END);
                        sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
                        sb.append(LINE_END);
                        sb.append(entry.getValue());
                        sb.append(LINE_END);
                    }
                    //上传数据开始
                    DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
                    // getBytes() with no argument encodes with the platform default charset, not
                    // the UTF-8 named in the part headers.
                    outStream.write(sb.toString().getBytes());
                    // 发送文件数据
                    //判断是否有文件上传
                    if (files != null) {
                        for (Map.Entry<String, File> file : files.entrySet()) {
                            StringBuilder sb1 = new StringBuilder();
                            sb1.append(PREFIX);
                            sb1.append(BOUNDARY);
                            sb1.append(LINE_END);
                            //不重要的值"file" 文件的表单name属性值
                            sb1.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getKey() + "\"" + LINE_END);
                            sb1.append("Content-Type: application/octet-stream; charset=" + "UTF-8" + LINE_END);
                            sb1.append(LINE_END);
                            outStream.write(sb1.toString().getBytes());
                            InputStream is = new FileInputStream(file.getValue());
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            // Copies the file in 1024-byte chunks; the CRLF written after the loop
                            // ends the part before the next delimiter or the closing one.
                            while ((len = is.read(buffer)) != -1) {
                                outStream.write(buffer, 0, len);
                            }

                            is.close();
                            outStream.write(LINE_END.getBytes());

                        }
                    }
                    // 请求结束标志写入
                    byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                    outStream.write(end_data);
                    outStream.flush();

                    // 得到响应码
                    int res = conn.getResponseCode();
                    InputStream in = conn.getInputStream();
                    // Only a 200 fills sb2, so any other success code reaches the callback as "".
                    if (res == HttpURLConnection.HTTP_OK) {
                        int ch;
                        // Each byte is cast straight to a char, so the body is decoded as one char
                        // per byte.
                        while ((ch = in.read()) != -1) {
                            sb2.append((char) ch);
                        }
                    }
                    outStream.close();
                    conn.disconnect();

                    // The Observable only moves delivery to the main thread; the callback reads
                    // sb2, which holds the same text as content.
                    Observable.just(sb2.toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String content) throws Exception {
                                    uploadHeadCallBack.uploadHeadCallBackResult(sb2.toString());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    // 上传失败（文件不存在、网络错误、非200）同样在主线程回调，结果为空
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            uploadHeadCallBack.uploadHeadCallBackResult("");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Blocking form-encoded POST: returns the body only on status 200, and null on a non-200
     * status, on a missing network or on any exception.
     */
    public static String httpost(Context context, String url,
                                 List<NameValuePair> params) throws UnsupportedEncodingException {
        String aResponse = null;
        Date d = new Date();
        // 检查网络是否连接
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the method shows a Toast and returns null before building the
        // request.
        if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null) {
            Toast.makeText(context, "网络未连接。", Toast.LENGTH_SHORT).show();
            return null;
        }
        HttpPost httpPost = new HttpPost(url);
        // Encodes the pairs as application/x-www-form-urlencoded in UTF-8; this call sits outside
        // the try, which is why the method declares UnsupportedEncodingException.
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
        try {
            HttpClient httpClient = new DefaultHttpClient();
            // 15 second timeout
            httpClient.getParams().setParameter("http.connection.timeout", 15000);
            // 15 second timeout read timeout
            httpClient.getParams().setParameter("http.socket.timeout", 15000);
            // Blocks the calling thread until the response arrives or a 15-second connection or
            // read timeout fires.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                aResponse = EntityUtils.toString(httpResponse.getEntity());
            } else {
                Log.e("httpost_err", httpResponse.getStatusLine().toString());
            }
        } catch (ClientProtocolException e) {
            Toast.makeText(context, "登录失败，请联系管理人员。", Toast.LENGTH_SHORT).show();
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(context, "登录失败，请联系管理人员。", Toast.LENGTH_SHORT).show();
        } catch (ConnectTimeoutException e) {
            Toast.makeText(context, "网络不太好~", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "系统异常H" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return aResponse;
    }

    /**
     * Same as the form variant but posts a raw string body, and returns the response body for
     * non-200 statuses as well, so callers cannot tell success from failure by null alone.
     */
    public static String httpost(Context context, String url,
                                 String body) throws UnsupportedEncodingException {
        String aResponse = null;
        // Start time for the elapsed-seconds log written after the request.
        Date d = new Date();
        Log.e("HTTPUtil", "http = URL:" + url + " start");

        // 检查网络是否连接
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null) {
            Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
            return null;
        }
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(new StringEntity(body, HTTP.UTF_8));
        try {
            HttpClient httpClient = new DefaultHttpClient();
            // 15 second timeout
            httpClient.getParams().setParameter("http.connection.timeout", 15000);
            // 15 second timeout read timeout
            httpClient.getParams().setParameter("http.socket.timeout", 15000);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                aResponse = EntityUtils.toString(httpResponse.getEntity());
            } else {
                HttpEntity httpEntity = httpResponse.getEntity();
                String str = EntityUtils.toString(httpEntity);
                Log.e("", str);
                // 非200时同样返回响应内容
                aResponse = str;
            }
        } catch (ClientProtocolException e) {
            Toast.makeText(context, "登录失败，请联系管理人员。", Toast.LENGTH_SHORT).show();
            Log.e("http", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(context, "登录失败，请联系管理人员。", Toast.LENGTH_SHORT).show();
            Log.e("http", e.getMessage());
        } catch (ConnectTimeoutException e) {
            Toast.makeText(context, "网络不太好~", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "系统异常H" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Logs the URL, the seconds part from getDatePoor and the body length, using 0 when there
        // is no body.
        if (aResponse != null) {
            Log.e("HTTPUtil", "http = URL:" + url + "  SEC:" + getDatePoor(d, new Date()) + "  LENG:" + aResponse.length());
        } else {
            Log.e("HTTPUtil", "http = URL:" + url + "  SEC:" + getDatePoor(d, new Date()) + "  LENG:0");
        }

        return aResponse;
    }

    /**
     * 获取两个时间差中不足一分钟的秒数部分
     */
    public static String getDatePoor(Date endDate, Date nowDate) {

        // The chained remainders drop whole days, hours and minutes, leaving only seconds below
        // one minute, for example a diff of 125000 ms gives 125000 % 60000 = 5000, then 5000 /
        // 1000 = 5, returned as "5秒".
        long diff = endDate.getTime() - nowDate.getTime();
        return (((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000) / 1000) + "秒";
    }
}
