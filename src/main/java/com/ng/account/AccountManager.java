/*
 * Keeps the device's account state in the "account" table of a local SQLite database and in a
 * key-value config store, and sends login, registration, password and profile requests to the
 * /pms-service user endpoints. getInstance hands out a shared instance and rebuilds it whenever
 * its database helper is missing or closed; the synchronized methods serialise reads and writes on
 * that instance. The row whose loginStatus is 1 is the current user. When no such row exists, a
 * JSON copy of the IMEI account kept in the config store is used instead, and loginWithLastAccount
 * goes further to an IMEI login with a device identifier. Each network request is given a callback
 * object that holds this manager and the caller's callback. bindPushAlias registers the push alias
 * from whatever getCurrentUser returns at that moment.
 */
package com.ng.account;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.ng.AppContext;
import com.ng.activity.more.LoginActivity;
import com.ng.activity.more.RegisterActivity;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.api.LoginLogApi;
import com.jalnefen.pms.codec.Base64Strings;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ql.app.alert.AlertHelper;
import org.ql.utils.storage.ConfigStore;
import org.ql.util.log.Logger;
import smc.ng.db.schema.AccountDbHelper;
import smc.ng.request.FormEntityRequest;
import smc.ng.request.PortalQueryRequest;

/**
 * 管理账号相关
 */
public class AccountManager {
    /**
     * Serialises the whole user with the shared Gson under "imei_account_msg", the key
     * loadImeiAccount reads back. saveUser calls this for accountType 1. The return value is the
     * result of put, not of commit.
     */
    static boolean saveImeiAccount(UserInfo userInfo) {
        ConfigStore cs = new ConfigStore(AppContext.getContext());
        boolean ret = cs.put("imei_account_msg", AppUtils.getGson().toJson(userInfo));
        cs.commit();
        return ret;
    }

    /**
     * The shared instance is replaced rather than reused once its helper is gone; see getInstance.
     */
    private static AccountManager instance = null;
    final String TAG = AccountManager.class.getSimpleName();
    /**
     * Taken from the AppDatabase singleton at construction, and every query in this class goes
     * through it.
     */
    AccountDbHelper dbHelper = null;

    private AccountManager() {
        // 准备操作连接
        dbHelper = AppDatabase.getInstance().getHelper();
    }

    /**
     * 获取账号管理器的唯一实例
     *
     * @return
     */
    public synchronized static AccountManager getInstance() {
        // A new manager is built when the old helper is missing or closed, so a caller never
        // receives a manager bound to a closed database.
        if (instance == null || instance.dbHelper == null || instance.dbHelper.isClosed()) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * 显示登录选择对话框
     *
     * @param context
     */
    public static void showLoginChoice(Context context) {
        // The picked item is handled by LoginDialogListener.
        String[] choice = {"登录", "注册"};
        AlertHelper.showChoice(context, "请选择", choice, new LoginDialogListener());
    }

    /**
     * 打开登录或者注册窗口
     *
     * @param openLoginPage 如果为true则打开登录页面，否则为注册页面
     * @param callback
     */
    public static void openLoginOrRegister(boolean openLoginPage, AsyncCallback<Boolean, Void> callback) {
        Context context = AppContext.getContext();
        LoginResultReceiver receiver = new LoginResultReceiver(context, callback);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.login.ok");
        intentFilter.addAction("action.login.canceled");
        // The receiver is registered on the application context before the page starts, so it is
        // already listening for the "ok" and "canceled" broadcasts. It holds the context and the
        // caller's callback.
        context.registerReceiver(receiver, intentFilter);

        Intent i = new Intent();
        if (openLoginPage) {
            i.setClass(context, LoginActivity.class);
        } else {
            i.setClass(context, RegisterActivity.class);
        }
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * 记录最近登录的账号，并将其设为唯一的已登录账号保存到账户数据库中
     *
     * @param user 用户实体
     * @return true表示保存成功，false表示保存失败
     */
    boolean saveLoginAccount(UserInfo user) {
        boolean ret = false;
        if (user != null) {
            ConfigStore cs = new ConfigStore(AppContext.getContext());
            // Remembered so loginWithLastAccount can look this account up on the next start.
            cs.put("last_login_account", user.getAccount());
            cs.commit();

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // 先注销所有账户
            ContentValues status = new ContentValues();
            // Every row is cleared first, so after the update or insert below at most this account
            // has loginStatus 1. getLoginUser relies on this because it takes the first such row.
            status.put("loginStatus", 0);
            db.update("account", status, null, null);

            Cursor c = db.rawQuery("SELECT * FROM account WHERE account=?", new String[]{String.valueOf(user.getAccount())});
            int count = c.getCount();
            c.close();
            // An existing row keeps its account and accountType columns and gets portalId 54. A
            // new row takes portalId and accountType from the user object.
            if (count > 0) {
                ContentValues values = new ContentValues();
                values.put("userId", user.getId());
                values.put("portalId", 54);
                values.put("password", user.getPassword());
                values.put("clientToken", user.getClientToken());
                values.put("loginStatus", 1);
                values.put("json_set", AppUtils.getGson().toJson(user));
                int rows = db.update("account", values, "account=?", new String[]{user.getAccount()});
                ret = rows > 0;
            } else {
                ContentValues values = new ContentValues();
                values.put("userId", user.getId());
                values.put("portalId", user.getPortalId());
                values.put("account", user.getAccount());
                values.put("accountType", user.getAccountType());
                values.put("password", user.getPassword());
                values.put("clientToken", user.getClientToken());
                values.put("loginStatus", 1);
                values.put("json_set", AppUtils.getGson().toJson(user));
                ret = db.insert("account", null, values) > 0;
            }

            AccountDbHelper.closeQuietly(db, c);
        }
        return ret;
    }

    /**
     * If the stored string is null or empty, Gson returns null, and callers treat that as "no IMEI
     * account".
     */
    private UserInfo loadImeiAccount() {
        ConfigStore cs = new ConfigStore(AppContext.getContext());
        String str = cs.get("imei_account_msg");
        return AppUtils.getGson().fromJson(str, new TypeToken<UserInfo>() {
        }.getType());
    }

    /**
     * 获取本地登录用户，全局通常只有一个；如果无法获取，并且needAccountDialog为true的话，则显示登录对话框
     *
     * @param context
     * @param needAccountDialog 如果无法获取账号则弹出登录窗口
     * @return
     */
    public final synchronized UserInfo getLoginUser(Activity context, boolean needAccountDialog) {
        UserInfo current = null;
        // Only rows marked as logged in are read. The first row whose json_set parses to a
        // non-null user is used.
        Cursor c = dbHelper.getReadableDatabase().query("account", null, "loginStatus=?", new String[]{"1"}, null, null, null);
        while (c.moveToNext()) {
            String json = c.getString(c.getColumnIndex("json_set"));
            if (TextUtils.isEmpty(json)) {
                continue;
            }

            current = AppUtils.getGson().fromJson(json, new TypeToken<UserInfo>() {
            }.getType());
            if (current != null) {
                // The loginStatus and accountType columns override the values inside the JSON. The
                // JSON is written at save time, but logout changes only the loginStatus column.
                current.setLoginStatus(c.getInt(c.getColumnIndex("loginStatus")));
                current.setAccountType(c.getInt(c.getColumnIndex("accountType")));
                break;
            }
        }
        c.close();

        // The IMEI copy is used even when no row is marked as logged in. So a user saved with
        // accountType 1 is still returned after logout clears every row.
        if (current == null) {
            current = loadImeiAccount();
        }

        // The dialog needs a non-null context. getCurrentUser passes null, so it never shows the
        // dialog.
        if (current == null && needAccountDialog) {
            if (context != null) {
                showLoginChoice(context);
            }
        }

        if (current != null) {
            // Publishes the account and phone into the static LoginState fields. Those fields are
            // left unchanged when no user is found.
            org.LoginState.account = current.getAccount();
            org.LoginState.mobilePhone = current.getMobilePhone();
        }
        return current;
    }

    /**
     * cond and args are passed straight to SQLiteDatabase.query as the selection, so a null cond
     * returns every row. Unlike getLoginUser, only loginStatus is copied from the columns;
     * accountType comes from the JSON.
     */
    public final synchronized List<UserInfo> queryAccounts(String cond, String[] args) {
        List<UserInfo> list = new ArrayList<>();
        Cursor c = dbHelper.getReadableDatabase().query("account", null, cond, args, null, null, null);
        while (c.moveToNext()) {
            String json = c.getString(c.getColumnIndex("json_set"));
            if (TextUtils.isEmpty(json)) {
                continue;
            }

            UserInfo user = AppUtils.getGson().fromJson(json, new TypeToken<UserInfo>() {
            }.getType());
            user.setLoginStatus(c.getInt(c.getColumnIndex("loginStatus")));
            list.add(user);
        }

        c.close();
        return list;
    }

    /**
     * 通过id查找详细信息并加载用户
     *
     * @param context
     * @param userId  用户id
     * @param callback
     */
    public final void loadUserDetail(Context context, int userId, AsyncCallback<Boolean, UserInfo> callback) {
        PortalQueryRequest request = new PortalQueryRequest(context);
        request.reset();
        request.setDescription("加载用户信息");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/user_detail"));
        request.setBody("id=" + userId);
        // The user id is sent as a form body. LoginCallback receives this manager and the caller's
        // callback.
        request.execute(new LoginCallback(this, callback));
    }

    /**
     * 使用上次的登录信息试图登录（如果上次登录的数据有误，则会判定为未知用户，则使用IMEI注册并登录）
     * 如果有登录的账号，则返回该账号
     *
     * @param context
     * @param callback
     */
    public final synchronized void loginWithLastAccount(Context context, AsyncCallback<Integer, UserInfo> callback) {
        // 读取最近的历史账号
        ConfigStore cs = new ConfigStore(AppContext.getContext());
        String lastAccount = cs.get("last_login_account");
        cs.commit();

        UserInfo current = null;
        // With no remembered account, the local lookup and the IMEI copy are both skipped, and the
        // method goes straight to an IMEI login.
        if (!TextUtils.isEmpty(lastAccount)) {
            // 搜索本地用户中存在该用户
            Cursor c = dbHelper.getReadableDatabase().query("account", null, "account=?", new String[]{lastAccount}, null, null, null);
            while (c.moveToNext()) {
                String json = c.getString(c.getColumnIndex("json_set"));
                if (TextUtils.isEmpty(json)) {
                    continue;
                }

                current = AppUtils.getGson().fromJson(json, new TypeToken<UserInfo>() {
                }.getType());
                if (current == null) {
                    continue;
                }
                current.setLoginStatus(c.getInt(c.getColumnIndex("loginStatus")));
                current.setAccountType(c.getInt(c.getColumnIndex("accountType")));

                // A matching row that is logged out is discarded, so only an account still marked
                // as logged in is reused. The loop stops at the first parseable row either way.
                if (current.getLoginStatus() == 0) {
                    current = null;
                }
                break;
            }
            c.close();

            if (current == null) {
                current = loadImeiAccount();
            }
        }

        if (current == null) {
            String s = Settings.System.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            TelephonyManager teleManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = teleManager.getDeviceId();

            Logger.d(TAG, "androidId=" + s);
            Logger.d(TAG, "imei=" + imei);

            String imeiCode = imei;
            // The telephony device id is preferred. ANDROID_ID is used only when that id is null
            // or empty.
            if (TextUtils.isEmpty(imei)) {
                imeiCode = s;
            }

            // accountType 1 is the same value saveUser checks before keeping the IMEI copy in the
            // config store.
            imeiLogin(context, imeiCode, 1, callback);
        } else {
            // Local path: the push alias is rebound to the current user, the callback receives -1
            // as its first argument, and a login log entry of type 1 is written.
            bindPushAlias();
            callback.onResult(-1, current);
            if (current != null) {
                LoginLogApi.saveLoginLog(context, current.getAccount(), 1);
            }
        }
    }

    /**
     * 更新账户的渠道编码
     *
     * @param context
     * @param account 账户
     */
    public final void updateChannel(Context context, String account) {
        String channelId = AppUtils.getChannel(context);
        PortalQueryRequest request = new PortalQueryRequest(context);
        request.reset();
        request.setDescription("更新渠道编码");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/user_update_channel"));
        // The channel comes from AppUtils.getChannel. portalId is fixed at 54, as in the other
        // requests here.
        request.setBody("account=" + account + "&channelId=" + channelId + "&portalId=54");
        request.execute(new ChannelUpdateCallback(this));
    }

    /**
     * 使用手机IMEI码登录
     *
     * @param context 上下文
     * @param imei    机器码
     */
    public final synchronized void imeiLogin(final Context context, final String imei, final int accountType, final AsyncCallback<Integer, UserInfo> callback) {

        // Besides the identifier, the request carries the device model, client type, app version
        // and account type, the same fields login sends.
        Map<String, Object> params = new HashMap<>();
        params.put("imei", imei);
        Log.i("信息", "account = " + imei);
        params.put("portalId", 54);
        params.put("clientModel", Build.MODEL);
        params.put("clientType", "android");
        params.put("version", AppUtils.getAppVersionName(context));
        params.put("accountType", accountType);
        PortalQueryRequest request = new PortalQueryRequest(context);
        request.reset();
        request.setDescription("imei_login accountType=" + accountType);
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/user_imei_login"));
        request.setParams(params);
        // LoginSuccessCallback also gets accountType and context, so the result can be handled per
        // account type.
        request.execute(new LoginSuccessCallback(this, callback, accountType, context));
    }

    /**
     * 验证用户账户
     * 如果用户信息正确，通知用户信箱发送邮件修改密码
     *
     * @param context
     * @param account
     * @param callback
     */
    public final void findPassword(Context context, String account, final AsyncCallback<ResultInfo, Void> callback) {
        PortalQueryRequest request = new PortalQueryRequest(context);
        request.reset();
        request.setDescription("找回密码");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/mail/send"));
        // Sent as a plain form body. ResultCallback passes the server ResultInfo on to the caller.
        request.setBody("account=" + account + "&portalId=54");
        request.execute(new ResultCallback(this, callback));
    }

    public final synchronized void login(Context context, final String account, final String password, final int accountType, final AsyncCallback<ResultInfo, UserInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        // The password is sent as given. register and changePassword encode theirs with
        // Base64Strings first.
        params.put("password", password);
        params.put("clientModel", Build.MODEL);
        params.put("clientType", "android");
        params.put("version", AppUtils.getAppVersionName(context));
        params.put("accountType", accountType);
        params.put("portalId", 54);
        PortalQueryRequest request = new PortalQueryRequest(context);
        request.reset();
        request.setDescription("PMS账号登录");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/user_login"));
        request.setParams(params);
        request.execute(new AccountLoginCallback(this, callback, accountType, context));
    }

    /**
     * 更改头像
     *
     * @param context
     * @param account  账户
     * @param headImg  头像
     * @param callback
     */
    public final void uploadHeadImage(Context context, String account, String headImg, final AsyncCallback<ResultInfo, String> callback) {
        FormEntityRequest request = new FormEntityRequest(context);
        request.reset();
        request.setDescription("修改头像");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/user_head_upload"));
        // Only headImg is URI-encoded, because it can contain characters such as '&' or '=' that
        // would otherwise split the form body. This request uses FormEntityRequest rather than
        // PortalQueryRequest.
        request.setBody("account=" + account + "&headImg=" + Uri.encode(headImg) + "&portalId=54");
        request.execute(new ResultDataCallback(this, callback));
    }

    /**
     * 注册新的账号
     *
     * @param context
     * @param account
     * @param userName 用户昵称
     * @param password 密码
     * @param sex      性别
     * @param accountType 账号类型
     * @param callback 回调
     */
    public final void register(Context context, final String userName, final String account, final String password, final int sex, final String email, final int accountType, final AsyncCallback<ResultInfo, UserInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("clientModel", Build.MODEL);
        params.put("clientType", "android");
        params.put("version", AppUtils.getAppVersionName(context));
        // portalId is sent here as the string "54", while the other requests pass the integer.
        params.put("portalId", "54");
        params.put("nickname", userName);
        params.put("account", account);
        // The account value is also sent as mobilePhone.
        params.put("mobilePhone", account);
        params.put("password", Base64Strings.encodeString(password));
        params.put("sex", sex);
        params.put("email", email);
        params.put("accountType", accountType);

        PortalQueryRequest request = new PortalQueryRequest(context);
        request.reset();
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/user_register"));
        request.setDescription("注册");
        request.setParams(params);
        request.execute(new UserInfoFetchCallback(this, callback, context));
    }

    /**
     * 修改密码
     *
     * @param context     上下文
     * @param account     账户
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param callback    回调
     */
    public final void changePassword(Context context, String account, String oldPassword, String newPassword, final AsyncCallback<Boolean, Integer> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("portalId", 54);
        params.put("account", account);
        params.put("oldPassword", Base64Strings.encodeString(oldPassword));
        params.put("newPassword", Base64Strings.encodeString(newPassword));
        PortalQueryRequest request = new PortalQueryRequest(context);
        request.reset();
        request.setDescription("修改密码");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/user_change_password"));
        request.setParams(params);
        // LoginStatusCallback reports to a Boolean/Integer callback, unlike the ResultInfo
        // callbacks of the other profile requests.
        request.execute(new LoginStatusCallback(this, callback));
    }

    /**
     * 服务器修改用户信息
     *
     * @param context
     * @param params
     * @param callback 回调
     */
    public final void updateUserInfo(Context context, HashMap<String, Object> params, final AsyncCallback<ResultInfo, UserInfo> callback) {
        PortalQueryRequest request = new PortalQueryRequest(context);
        request.reset();
        request.setDescription("修改信息");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/user_update"));
        // The caller's map is sent unchanged. UserInfoCallback receives this manager and the
        // caller's callback.
        request.setParams(params);
        request.execute(new UserInfoCallback(this, callback));
    }

    /**
     * 将用户记录保存到账户数据库中
     *
     * @param user 用户实体
     * @return true表示保存成功，false表示保存失败
     */
    public final synchronized boolean saveUser(UserInfo user) {
        // Unlike saveLoginAccount, this never writes loginStatus or last_login_account. It
        // refreshes stored data without changing who is logged in, and a newly inserted row gets
        // whatever loginStatus default the table defines.
        boolean ret = false;
        if (user != null) {
            // 保存IMEI账号
            if (user.getAccountType() == 1) {
                // IMEI accounts (type 1) also get a JSON copy in the config store, which
                // getLoginUser and loginWithLastAccount use as a fallback.
                saveImeiAccount(user);
            }

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor c = db.rawQuery("SELECT * FROM account WHERE account=?", new String[]{String.valueOf(user.getAccount())});
            if (c.getCount() > 0) {
                ContentValues values = new ContentValues();
                values.put("userId", user.getId());
                values.put("portalId", 54);
                values.put("password", user.getPassword());
                values.put("clientToken", user.getClientToken());
                values.put("json_set", AppUtils.getGson().toJson(user));
                int rows = db.update("account", values, "account=?", new String[]{user.getAccount()});
                ret = rows > 0;
            } else {
                ContentValues values = new ContentValues();
                values.put("userId", user.getId());
                values.put("portalId", user.getPortalId());
                values.put("account", user.getAccount());
                values.put("accountType", user.getAccountType());
                values.put("password", user.getPassword());
                values.put("clientToken", user.getClientToken());
                values.put("json_set", AppUtils.getGson().toJson(user));
                ret = db.insert("account", null, values) > 0;
            }

            AccountDbHelper.closeQuietly(db, c);
        }
        return ret;
    }

    public final void bindPushAlias() {
        // Push is initialised with debug mode on every time this method runs, before the alias is
        // set.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(AppContext.getContext());

        // Calls getInstance() rather than this, so if the helper was closed, the lookup runs on a
        // newly built manager.
        UserInfo user = getInstance().getCurrentUser();
        // With no current user, the alias stays null and is passed as null. The tags are always
        // the default channels.
        String alias = null;
        if (user != null) {
            alias = user.getAccount();
        }

        Logger.d(TAG, "alias=" + alias);
        JPushInterface.setAliasAndTags(AppContext.getContext(), alias, AppUtils.getDefaultChannels(), new AliasCallback(this));
    }

    /**
     * 获取当前用户
     *
     * @return
     */
    public final synchronized UserInfo getCurrentUser() {
        // Passing a null activity means no login dialog can appear. The result may be the IMEI
        // copy.
        return getLoginUser(null, false);
    }

    /**
     * 注销所有账户
     *
     * @return 如果有修改过的返回true，否则返回false
     */
    public final synchronized boolean logout() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("loginStatus", 0);
        // With a null where clause, every row is updated and counted. The result is therefore true
        // whenever the table has rows, even if all were already 0.
        int rows = db.update("account", values, null, null);

        boolean ret = rows > 0;
        // The alias is rebound after logout. Because getCurrentUser can still return the IMEI
        // copy, the alias may become that account rather than null.
        bindPushAlias();
        return ret;
    }

}
