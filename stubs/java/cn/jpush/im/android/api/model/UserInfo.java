package cn.jpush.im.android.api.model;

/**
 * Stand-in for the chat service's client (JMessage, which no registry serves): an account's
 * profile. Field names the part of it that updateMyInfo sends.
 */
public class UserInfo {

    public enum Field {
        address, all
    }

    private String mNickname;
    private String mAddress;

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }
}
