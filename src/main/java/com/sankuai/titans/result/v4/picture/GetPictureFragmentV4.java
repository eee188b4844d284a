/*
 * Headless fragment that starts a picture-picking intent and turns the returned Uri into a file
 * path with PicturePathUtil. getPicture stores the callback and access token and then starts the
 * activity; a result without data or Uri is reported as null, and a cancel goes to onCancel.
 */
package com.sankuai.titans.result.v4.picture;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.titans.result.IPictureResultCallback;
import com.sankuai.titans.result.util.PicturePathUtil;
import com.sankuai.titans.result.v4.GetResultFragmentV4;

public class  GetPictureFragmentV4 extends GetResultFragmentV4 {

    private IPictureResultCallback mCallback;
    private String mAccessToken;

    @Override
    protected void handleActivityResult(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // Passes on the token that getPicture saved with this request.
                String filePath = PicturePathUtil.getRealPath(getActivity(), uri, mAccessToken);
                if (mCallback != null) {
                    mCallback.onResult(filePath);
                }
            } else {
                if (mCallback != null) {
                    mCallback.onResult(null);
                }
            }
        } else {
            if (mCallback != null) {
                mCallback.onResult(null);
            }
        }
    }

    @Override
    protected void handleActivityCancel() {
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }

    public void getPicture(Intent intent, int requestCode, String accessToken, IPictureResultCallback callback) {
        // Stored before starting so the result handlers can use them; each call overwrites the
        // previous callback and token.
        mCallback = callback;
        mAccessToken = accessToken;
        startActivityForResult(intent, requestCode);
    }
}
