package cn.jpush.im.android.api.model;

/**
 * Stand-in for the chat service's client (JMessage, which no registry serves): a message of a
 * chat. The app names it only as a type; this stand-in holds no messages.
 */
public abstract class Message {
}
