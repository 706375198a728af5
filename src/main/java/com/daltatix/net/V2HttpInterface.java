/*
 * Declares the GET endpoints under TalsaRoService/app. Each returns an RxJava2 Observable whose
 * body Retrofit parses with the Gson converter and call adapter set up in V2HttpHelper. Most
 * responses are wrapped in V2BaseHttpResponse; deviceDetail yields a raw map and versions a
 * VersionInfo.
 */
package com.daltatix.net;

import com.daltatix.entity.FaceConfigBean;
import com.daltatix.entity.FaceDetailBean;
import com.daltatix.entity.FaceMoreBaseBean;
import com.daltatix.entity.VersionInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface V2HttpInterface {
    @GET("TalsaRoService/app/faces.do?")
    Observable<V2BaseHttpResponse<FaceMoreBaseBean>> faceMore(@Query("deviceId") String deviceId
            , @Query("pageIndex") int pageIndex);

    /**
     * This endpoint takes deviceId as an int, while faceMore passes it as a String.
     */
    @GET("TalsaRoService/app/faceConfig.do?")
    Observable<V2BaseHttpResponse<List<FaceConfigBean>>> faceConfig(@Query("deviceId") int deviceId
            , @Query("pageIndex") int pageIndex);

    @GET("TalsaRoService/app/faceDetail.do?")
    Observable<V2BaseHttpResponse<FaceDetailBean>> faceDetail(@Query("binId") String deviceId);

    @GET("TalsaRoService/app/appConfig.do?")
    Observable<Map<String, Object>> deviceDetail(@Query("deviceId") String deviceId);

    @GET("TalsaRoService/app/versions.do?")
    Observable<VersionInfo> versions(@Query("project") String project,
                                     @Query("country") String country,
                                     @Query("version") String version,
                                     @Query("platform") String platform);

}
