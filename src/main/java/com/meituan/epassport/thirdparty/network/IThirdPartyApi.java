package com.meituan.epassport.thirdparty.network;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.thirdparty.bindthirdinfo.ThirdBindInfo;
import com.meituan.epassport.thirdparty.model.ScanLoginResult;
import com.sankuai.ng.retrofit2.http.Field;
import com.sankuai.ng.retrofit2.http.FieldMap;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.POST;

import java.util.Map;

import rx.Observable;

/**
 * The third-party (WeChat) endpoints the bind pages call; the paths are those of the same calls in
 * libcore's EPassportNewApi.
 */
public interface IThirdPartyApi {

    //微信绑定
    @FormUrlEncoded
    @POST("/gw/third/wechat/thirdTokenBind")
    Observable<EPassportApiResponse<NormalResponse>> bindWX(@FieldMap(encoded = true) Map<String, String> options);

    //微信解绑
    @FormUrlEncoded
    @POST("/gw/third/wechat/unbind")
    Observable<EPassportApiResponse<NormalResponse>> unBindWX(@FieldMap(encoded = true) Map<String, String> options);

    //第三方绑定信息
    @FormUrlEncoded
    @POST("/gw/third/bindInfo")
    Observable<EPassportApiResponse<ThirdBindInfo>> getBindInfo(@FieldMap Map<String, String> options);

    //微信登录
    @FormUrlEncoded
    @POST("/gw/third/wechat/thirdTokenLogin")
    Observable<EPassportApiResponse<TokenBaseModel>> loginByWX(@FieldMap Map<String, String> options);

    //国家网络身份认证绑定登录 (the path is stated nowhere in the tree: this build's choice)
    @FormUrlEncoded
    @POST("/gw/third/nationAuth/loginBind")
    Observable<EPassportApiResponse<NormalResponse>> loginBindNationAuth(@FieldMap Map<String, String> options);

    //扫码登录：扫描 PC 端二维码
    @FormUrlEncoded
    @POST("/gw/qrcode/qrcodeScan")
    Observable<EPassportApiResponse<ScanLoginResult>> qrCodeScan(@Field("token") String token,
            @Field("uniqueId") String uniqueId, @Field("pc_uuid") String pcUuid);

    //扫码登录：确认（type 1）或取消（type 2）PC 端登录
    @FormUrlEncoded
    @POST("/gw/qrcode/sacnLogin")
    Observable<EPassportApiResponse<ScanLoginResult>> appScanConfirmLogin(@Field("token") String token,
            @Field("type") int type, @Field("uniqueId") String uniqueId, @Field("pc_uuid") String pcUuid);
}
