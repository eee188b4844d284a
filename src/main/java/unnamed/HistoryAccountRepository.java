/*
 * Saves, removes and looks up recent login account records for a caller or cookie key; saving
 * takes a non-null record.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.epassport.base.datastore.HistoryAccountInfo;

public interface HistoryAccountRepository extends BufferController{
    //保存最近登录账号的列表
    void saveHistoryAccount(String caller, @NonNull HistoryAccountInfo accountInfo);
    //移除历史记录中对应的账号
    void removeHistoryAccount(String caller);
    //获取登录历史账号记录
    HistoryAccountInfo getHistoryAccount(String cookieKey);
}
