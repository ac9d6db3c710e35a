package cn.jpush.im.api;

/**
 * Stand-in for the chat service's client (JMessage, which no registry serves): the answer to a
 * call, status 0 on success, else the service's error code and message.
 */
public abstract class BasicCallback {

    public BasicCallback() {
    }

    public abstract void gotResult(int status, String desc);
}
