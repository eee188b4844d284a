/*
 * Keeps User snapshots keyed by login, written from a User or a TokenBaseModel, and lists them all
 * as a map.
 */
package com.meituan.epassport.base.datastore;

import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.Map;

public interface UserStore extends StoreLifecycle {

    User getUser(String login);

    void putUser(String login, User user);

    void putTokenModel(String login, TokenBaseModel tokenModel);

    void removeUser(String login);

    Map<String, User> getAllUsers();
}
