/*
 * Reads the persisted logged-in user, returning the first element of the stored pair cast to User,
 * or null when nothing is stored.
 */
package com.meituan.passport;

import android.content.Context;
import android.util.Pair;

import com.meituan.passport.pojo.User;

import unnamed.PassportPersistence;

/**
 * 对外提供的，获取用户通行证信息的类。
 */
public class PassportUserInfoProvider {

    public static User getUserFromPersistence(Context context) {
        Pair pair = PassportPersistence.loadUserPair(context);

        if (pair == null) {
            return null;
        }

        return (User) pair.first;
    }
}
