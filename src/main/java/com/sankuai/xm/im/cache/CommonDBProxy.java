/*
 * Manages the one common database file of the IM cache, exposed as a singleton taken from the
 * service manager. onInit builds a config of type 2 and size 15 and sets up that file before
 * running the base initialization. getDBPath gives an empty path until the connection client is
 * ready. onOpen uses the helper created in initHelpers, so initHelpers has to run before the
 * database opens.
 */
package com.sankuai.xm.im.cache;

import android.content.Context;

import com.sankuai.xm.base.db.BaseDBProxy;
import com.sankuai.xm.base.service.ServiceManager;

import unnamed.GlobalConfig;
import unnamed.ConfigItem;
import unnamed.SqliteDatabase;
import unnamed.CommonDBHelper;
import unnamed.ConnectionClient;
import unnamed.ItemActionListener;
import unnamed.DBPathUtils;
import unnamed.CommonItemActionListener;

public class CommonDBProxy extends BaseDBProxy {

    /*
    * 需要创建的库文件名称
    * */
    public static final String DBNAME = "imkit_db.db";

    private CommonDBHelper dbHelper;

    private void initDatabase(Context context) {
        // Type 2 is the same value getDBType returns for this file name.
        ConfigItem config = new ConfigItem(2, new CommonItemActionListener());
        config.setSize(15);
        setupDatabase(context, config, DBNAME, false);
    }

    @Override
    protected String getDBPath(String userId) {
        if (!ConnectionClient.getInstance().isReady()) {
            return "";
        }
        // The userId is ignored, so every user gets the same file path.
        return DBPathUtils.getPath(context, DBNAME);
    }

    @Override
    protected int onInit() {
        initDatabase(GlobalConfig.getInstance().getContext());
        return super.onInit();
    }

    private static class InstanceHolder {
        /**
         * With the holder idiom, the service manager is queried only on the first getInstance
         * call, and class loading makes that one-time setup thread-safe.
         */
        private static final CommonDBProxy INSTANCE = ServiceManager.getService(CommonDBProxy.class);
    }

    /**
     * 获取 CommonDBProxy
     */
    public static CommonDBProxy getInstance() {
        return CommonDBProxy.InstanceHolder.INSTANCE;
    }

    @Override
    public ItemActionListener getItemActionListener() {
        // A new listener is built on each call rather than one being shared.
        return new CommonItemActionListener();
    }

    @Override
    public int getDBType(String dbName) {
        // The check matches a substring, so a full path containing the file name also yields 2. A
        // null or any other name yields -1.
        if (null != dbName && dbName.contains(DBNAME)) {
            return 2;
        }

        return -1;
    }

    @Override
    public String getDBName() {
        return DBNAME;
    }

    @Override
    protected String getMainDBName() {
        return DBNAME;
    }

    @Override
    protected void onOpen(SqliteDatabase sdb) {
        // dbHelper is only assigned in initHelpers. If that has not run, this call hits a null
        // reference.
        dbHelper.init();
    }

    @Override
    protected void initHelpers() {
        dbHelper = new CommonDBHelper(this);
    }

    @Override
    protected void onClose(SqliteDatabase sdb) {

    }

    public CommonDBHelper getDbHelper() {
        return dbHelper;
    }

    public void openDatabase() {
        openDB(DBNAME, null);
    }
}
