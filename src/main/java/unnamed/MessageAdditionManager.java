package unnamed;

import com.sankuai.xm.im.message.bean.MsgAddition;

import java.util.List;

/**
 * 消息addition管理接口
 */

public interface MessageAdditionManager {

    /**
     * 注册addition listener, 用于监听addition变化
     *
     * @param bizType 业务类型
     * @param listener Addition 回调监听
     */
    void registerListener(short bizType, AdditionListener listener);

    /**
     * 主动拉取addition列表
     *
     * @param uuidList addition list列表
     * @param bizType  业务类型
     * @param callback 拉取结果回调
     */
    void fetchMessageAdditions(List<Long> uuidList, short bizType, int reliable, int retry, DesensitizeCallback<List<MsgAddition>> callback);


    /**
     * uuid的消息是否有对应bizType的Addition
     *
     * @param msgUuid  查询的msgUuid
     * @param bizType  业务类型
     * @param extValue addition扩展字段
     * @return 是否有指定的Addition
     */
    boolean hasAddition(int msgUuid, short bizType, int extValue);

    /**
     * 移除addition变化监听器
     */
    void unregisterListener(short bizType, AdditionListener listener);


    /**
     * Registered per business type through registerListener and removed with unregisterListener;
     * onAdditions reports that type as an int, while registration takes a short.
     */
    interface AdditionListener {

        /**
         * 指定bizType的Addition回调
         */
        void onAdditions(int bizType, List<MsgAddition> additionList);
    }

}
