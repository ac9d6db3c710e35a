package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the chat service's client (JMessage, which no registry serves): a plain chat
 * service whose accounts live in memory for the life of the process. It answers as the service
 * does, on the main looper: 0 on success, 898001 when registering a name that exists, 801003 for
 * an unknown name, 801004 for a wrong password, 871300 when not logged in.
 */
public class JMessageClient {

    private static final int SUCCESS = 0;
    private static final int USER_EXISTS = 898001;
    private static final int USER_NOT_EXIST = 801003;
    private static final int WRONG_PASSWORD = 801004;
    private static final int NOT_LOGGED_IN = 871300;

    private static final Map<String, Account> sAccounts = new HashMap<>();
    private static String sMyName;

    private static class Account {
        final String password;
        final UserInfo info = new UserInfo();

        Account(String password) {
            this.password = password;
        }
    }

    public static void register(String userName, String password, RegisterOptionalUserInfo optionalUserInfo, BasicCallback callback) {
        synchronized (sAccounts) {
            if (sAccounts.containsKey(userName)) {
                answer(callback, USER_EXISTS, "user exist");
                return;
            }
            Account account = new Account(password);
            if (optionalUserInfo != null) {
                account.info.setNickname(optionalUserInfo.getNickname());
                account.info.setAddress(optionalUserInfo.getAddress());
            }
            sAccounts.put(userName, account);
        }
        answer(callback, SUCCESS, "Success");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        synchronized (sAccounts) {
            Account account = sAccounts.get(userName);
            if (account == null) {
                answer(callback, USER_NOT_EXIST, "user not exist");
                return;
            }
            if (!account.password.equals(password)) {
                answer(callback, WRONG_PASSWORD, "invalid password");
                return;
            }
            sMyName = userName;
        }
        answer(callback, SUCCESS, "Success");
    }

    /** A copy of the logged-in account's profile, or null when nobody is logged in. */
    public static UserInfo getMyInfo() {
        synchronized (sAccounts) {
            if (sMyName == null) {
                return null;
            }
            UserInfo stored = sAccounts.get(sMyName).info;
            UserInfo copy = new UserInfo();
            copy.setNickname(stored.getNickname());
            copy.setAddress(stored.getAddress());
            return copy;
        }
    }

    /** Saves the named field of the given profile to the logged-in account. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        synchronized (sAccounts) {
            if (sMyName == null) {
                answer(callback, NOT_LOGGED_IN, "user not login");
                return;
            }
            UserInfo stored = sAccounts.get(sMyName).info;
            switch (field) {
                case address:
                    stored.setAddress(info.getAddress());
                    break;
                case all:
                    stored.setNickname(info.getNickname());
                    stored.setAddress(info.getAddress());
                    break;
            }
        }
        answer(callback, SUCCESS, "Success");
    }

    public static void logout() {
        synchronized (sAccounts) {
            sMyName = null;
        }
    }

    private static void answer(final BasicCallback callback, final int status, final String desc) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(status, desc);
            }
        });
    }
}
