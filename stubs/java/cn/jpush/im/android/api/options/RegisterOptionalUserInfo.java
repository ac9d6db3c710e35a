package cn.jpush.im.android.api.options;

/**
 * Stand-in for the chat service's client (JMessage, which no registry serves): the profile given
 * with a new account.
 */
public class RegisterOptionalUserInfo {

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
