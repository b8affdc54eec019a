/*
 * Client for the HTTP interface of a Face9 device at a given host. The constructor builds one
 * process-wide OkHttp client the first time it is needed, then binds a Retrofit Face9Service to
 * port 8090 of that host. Public methods turn their arguments into form values or JSON strings and
 * return the service's Observable, so nothing is sent until a caller subscribes. getDevicesPwd
 * sends an uppercased MD5 key, and every other request method takes a pass string first. Static
 * helpers convert image files to and from Base64.
 */
package com.norrano.property.mvp.model.api.face9;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonObject;

import common.Config;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

//Face9 设备请求
public class Face9ApiHelper {
    /**
     * Static, so every instance shares one client with the same cache, timeouts and interceptors;
     * it is created only once, under the class lock.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Bound to the single device address given at construction.
     */
    private Face9Service face9Service;


    public Face9ApiHelper(String address) {
        // The class-level lock makes the null check and the initialisation one step, so
        // constructors running at the same time still build only one client.
        synchronized (Face9ApiHelper.class) {
            if (okHttpClient == null) {
                initOkHttp();
            }
        }
        // Must run after the client exists, because getFace9Service reads the static okHttpClient.
        face9Service = getFace9Service(address);
    }

    /**
     * 初始化OkHttp
     */
    private static void initOkHttp() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The cache lives in the directory named by Config.PATH_CACHE.
        File cacheDirectory = new File(Config.PATH_CACHE);
        // 50 * 1024 * 1024 = 52,428,800 bytes, a 50 MiB disk cache.
        Cache cache = new Cache(cacheDirectory, 50 * 1024 * 1024);
        Interceptor cacheInterceptor = new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response originalResponse = chain.proceed(request);
                // With max-age set to 0 every response is stale at once, so it can be stored but
                // is not served as fresh without checking with the server.
                int maxStale = 0;
                return originalResponse.newBuilder().header("Cache-Control", "public, max-age=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
        };

        // As a network interceptor it rewrites headers before the response reaches the cache; as
        // an application interceptor it also rewrites the response the caller receives.
        builder.addNetworkInterceptor(cacheInterceptor);
        builder.addInterceptor(cacheInterceptor);
        builder.cache(cache);
        // 设置超时
        builder.connectTimeout(10, TimeUnit.SECONDS);
        // Connecting may take up to 10 seconds, and reads and writes up to 20 seconds each.
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        // 错误重连
        builder.retryOnConnectionFailure(true);
        okHttpClient = builder.build();
    }

    private static Face9Service getFace9Service(String address) {
        return new Retrofit.Builder().baseUrl("http://" + address + ":8090").client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Face9Service.class);
    }

    /**
     * 将字符串转化为md5字符串
     *
     * @param str
     * @return
     */

    private String stringToMd5(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The text is hashed as UTF-8 bytes, so the same string always gives the same digest.
            messageDigest.update(str.getBytes("UTF-8"));
            byte[] byteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // Each byte is masked to 0–255 and written as hex; single-digit values get a
                // leading zero so every byte adds exactly two characters, e.g. 0x0A becomes 0a,
                // giving 32 characters for the 16-byte digest.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
            return md5StrBuff.toString();
        } catch (Exception e) {

        }

        // Reached only when hashing throws; the caller then receives an empty string.
        return "";
    }

    /**
     * @return 返回密码
     */
    public Observable<Face9Response<String>> getDevicesPwd() {
        String note = "DEVICE_KEY_PLACEHOLDER";
        // The hex digest is uppercased before it is sent as the key field.
        String key = stringToMd5(note).toUpperCase();
        return face9Service.getDevicesPwd(key);
    }

    /**
     * @param pass
     * @param id
     * @param name
     * @param phone
     * @return 创建个人信息
     */
    public Observable<Face9Response<Face9PersonEntity>> personCreate(String pass, String id, String name, String phone) {

        // id, name and phone come from the caller; the other fields are fixed, with every
        // permission set to the string 2 and the ID fields and tag left empty.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("idcardNum", "");
        jsonObject.addProperty("iDNumber", "");
        jsonObject.addProperty("facePermission", "2");
        jsonObject.addProperty("idCardPermission", "2");
        jsonObject.addProperty("faceAndCardPermission", "2");
        jsonObject.addProperty("iDPermission", "2");
        jsonObject.addProperty("tag", "");
        jsonObject.addProperty("phone", phone);

        // The whole object is serialised to one string and sent as the person form field next to
        // pass.
        return face9Service.personCreate(pass, jsonObject.toString());
    }

    /**
     * @param pass
     * @param id
     * @param name
     * @param phone
     * @return 修改个人信息
     */
    public Observable<Face9Response<Face9PersonEntity>> personUpdate(String pass, String id, String name, String phone) {

        // Builds the same fixed-field record as personCreate, so an update also sends every
        // permission as 2 and empty ID fields and tag.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("idcardNum", "");
        jsonObject.addProperty("iDNumber", "");
        jsonObject.addProperty("facePermission", "2");
        jsonObject.addProperty("idCardPermission", "2");
        jsonObject.addProperty("faceAndCardPermission", "2");
        jsonObject.addProperty("iDPermission", "2");
        jsonObject.addProperty("tag", "");
        jsonObject.addProperty("phone", phone);

        return face9Service.personUpdate(pass, jsonObject.toString());
    }
    /**
     * @param pass
     * @param id
     * @return 查询用户信息
     */
    public Observable<Face9Response<List<Face9PersonEntity>>> personFind(String pass, String id) {
        // Sent as a GET, so pass and id travel as URL query parameters.
        return face9Service.findPerson(pass, id);
    }

    /**
     * @param pass
     * @param personId
     * @param time
     * @return 设置权限时间
     */
    public Observable<Face9Response<String>> permissionsCreate(String pass, String personId, String time) {

        // Forwarded unchanged; the time string is sent exactly as given.
        return face9Service.permissionsCreate(pass, personId, time);
    }

    /**
     * @param pass
     * @param personId
     * @param startTime
     * @param endTime
     * @return 设置通行时间, passtime 为 "开始时间,结束时间"
     */
    public Observable<Face9Response<String>> createPasstime(String pass, String personId, String startTime, String endTime) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("personId", personId);
        // The two times are joined with a comma, e.g. 08:00 and 18:00 become 08:00,18:00.
        jsonObject.addProperty("passtime", startTime+","+endTime);

        // The JSON, holding both personId and passtime, is sent as the passtime form field;
        // personId has no separate field in this request.
        return face9Service.createPasstime(pass, jsonObject.toString());
    }

    /**
     * @param pass
     * @param personId
     * @param path
     * @return 注册人脸
     */
    public Observable<Face9Response<String>> faceCreate(String pass, String personId, String path) {
        // An empty path or a read failure makes imgBase64 null, and that null is still passed to
        // the service call.
        String imgBase64 = imageToBase64(path);
        // personId is sent as both the personId and faceId fields, and isEasyWay is always false.
        return face9Service.faceCreate(pass, personId, personId, imgBase64, "false");
    }

    /**
     * @param pass
     * @param personId
     * @return 查询人脸
     */
    public Observable<Face9Response<List<Face9FaceEntity>>> faceFind(String pass, String personId) {
        return face9Service.faceFind(pass, personId);
    }

    /**
     * @param pass
     * @param personId
     * @param path
     * @return 修改人脸
     */
    public Observable<Face9Response<String>> faceUpdate(String pass, String personId, String path) {
        String imgBase64 = imageToBase64(path);
        // Uses the same field mapping as faceCreate: personId doubles as faceId and isEasyWay is
        // false.
        return face9Service.faceUpdate(pass, personId, personId, imgBase64, "false");
    }


    /**
     * @param imgFile
     * @return
     * @Instructions : 将图片转换成base64字符串
     */
    public static String imageToBase64(String imgFile) {
        // Returns null for a null or empty path without touching the file system.
        if(TextUtils.isEmpty(imgFile)){
            return null;
        }
        FileInputStream inputFile = null;
        String base64 = null;
        try {
            inputFile = new FileInputStream(imgFile);
            // The buffer is sized by available() and filled with a single read call.
            byte[] buffer = new byte[inputFile.available()];
            inputFile.read(buffer);
            // NO_CLOSE has no effect on encodeToString, so the output keeps the default
            // line-wrapped form.
            base64 = Base64.encodeToString(buffer, Base64.NO_CLOSE);
        } catch (Exception e) {
            // Any failure is printed and leaves base64 null, which is what the caller receives.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file on both the success and the failure path.
            if (inputFile != null) {
                try {
                    inputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * @param base64Code
     * @param imgFile
     * @return
     * @Instructions : 创建照片文件
     */
    public static boolean base64ToFile(String base64Code, String imgFile) {
        // Malformed input makes decode throw IllegalArgumentException, which this method does not
        // catch.
        byte[] buffer = Base64.decode(base64Code, Base64.NO_WRAP);
        for (int i = 0; i < buffer.length; ++i)
        {
            if (buffer[i] < 0) {
                buffer[i] += 256;
            }
        }
        FileOutputStream out = null;
        try {
            // Creates the file at imgFile, or overwrites it if it exists.
            out = new FileOutputStream(imgFile);
            out.write(buffer);
            out.flush();
            out.close();
            // Returns true only after write, flush and close all succeed; any I/O error is printed
            // and turns into false.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The close in finally releases the stream when the write fails; after a successful
            // close the second close is harmless.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
