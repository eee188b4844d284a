/*
 * Exposes request dispatch across processes through a Binder. In the service process, asInterface
 * returns the binder itself, so sendData runs directly. In another process it returns a proxy that
 * writes the interface token, a no-exception marker and the DataRequest into a Parcel, then sends
 * it with transaction code 3. onTransact routes code 3 to handleWideRouterTransaction, which reads
 * those items in the same order, dispatches through sendData and writes back a no-exception marker
 * and the DataResponse. The write order in the proxy and the read order on the service side must
 * stay in step.
 */
package com.meituan.android.common.statistics.ipc;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.annotation.NonNull;

public class LeaderServiceBinder extends Binder implements IServiceBinder {
    //即本类的全限定类名
    private static final String DESCRIPTOR = LeaderServiceBinder.class.getName();
    // Context实例
    private final Context mContext;

    public LeaderServiceBinder(Context mContext) {
        this.mContext = mContext;
        //实例化时关联binder和descriptor,声明自己的接口，将远程调用指向自己
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IServiceBinder interface, generating a proxy if needed.
     * 若查询到本地接口，直接使用Binder本身，否则生成Binder代理对象
     */
    public static IServiceBinder asInterface(IBinder binder) {
        //查询本地接口，若存在则直接调用本地方法，否则通过代理执行远端方法。
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        // The lookup succeeds only when the binder was created in this process, because the
        // constructor registered it under DESCRIPTOR.
        if (iInterface != null) {
            return (IServiceBinder) iInterface;
        } else {
            return new LeaderServiceProxy(binder);
        }
    }

    private boolean handleWideRouterTransaction(Parcel data, Parcel reply) {
        // This throws a SecurityException if the token the proxy wrote does not match DESCRIPTOR.
        data.enforceInterface(DESCRIPTOR);
        // This consumes the no-exception marker the proxy writes before the request. Removing it
        // on either side shifts the parcel, and the DataRequest would then be read from the wrong
        // position.
        data.readException();
        DataResponse dataResponse = sendData(DataRequest.CREATOR.createFromParcel(data));
        //标识目前没有异常
        reply.writeNoException();
        //将数据写入到Parcel中
        dataResponse.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        return true;
    }

    // 远端调用经由此方法分发
    @Override
    protected boolean onTransact(int code, @NonNull Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // 此Binder实现了onTransact，会通过此方法进行通讯，code为通信约定值
        switch (code) {
            // The value 3 must equal the code the proxy passes to transact.
            case 3:
                return handleWideRouterTransaction(data, reply);
        }
        // Unknown codes fall back to the default Binder handling.
        return super.onTransact(code, data, reply, flags);
    }


    // 本地直接调用此方法
    @Override
    public DataResponse sendData(DataRequest dataRequest) {
        DataResponse response;
        try {
            response = RequestDispatcher.getInstance().dispatchRequest(mContext, dataRequest);
        } catch (Exception e) {
            // Any failure in dispatch becomes an error response carrying the exception message, so
            // callers never see the exception itself.
            response = DataResponse.error(e.getMessage());
        }
        return response;
    }


    @Override
    public IBinder asBinder() {
        return this;
    }

    private static class LeaderServiceProxy implements IServiceBinder {
        // 注册进来的Binder代理
        private IBinder mRemoteBinder;

        LeaderServiceProxy(IBinder mRemoteBinder) {
            this.mRemoteBinder = mRemoteBinder;
        }

        // Follower端调用此方法，通过远端Binder(leader端service进程发来的Binder代理)的transact方法传达请求。
        @Override
        public DataResponse sendData(DataRequest dataRequest) {
            Parcel data = null;
            Parcel reply = null;
            DataResponse response = null;
            try {
                data = Parcel.obtain();
                reply = Parcel.obtain();
                //写入RPC头信息
                data.writeInterfaceToken(DESCRIPTOR);
                //写入无异常标识
                data.writeNoException();
                //向Parcel写入参数
                dataRequest.writeToParcel(data, 0);
                //调用Binder的transact
                mRemoteBinder.transact(3, data, reply, 0);
                //读取返回结果前，应该调用readException判断是否有异常
                reply.readException();
                //读取返回结果
                response = DataResponse.CREATOR.createFromParcel(reply);
            } catch (Exception e) {
                // 通信失败时返回已读取到的结果（可能为null）
            } finally {
                // The null checks cover the case where obtain itself failed. Recycling returns
                // both parcels to the pool, even after a failed call.
                if (data != null) {
                    data.recycle();
                }
                if (reply != null) {
                    reply.recycle();
                }
            }
            return response;
        }

        @Override
        public IBinder asBinder() {
            //返回Binder实例
            return mRemoteBinder;
        }
    }
}
