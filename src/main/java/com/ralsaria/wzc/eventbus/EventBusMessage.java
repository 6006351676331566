package com.ralsaria.wzc.eventbus;

/**
 * One EventBus event: a type code from EventBusMessageType, a message text (often JSON) and an
 * optional payload object.
 */
public class EventBusMessage<T> {

    private int type;
    private String message;
    private T data;

    public EventBusMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public EventBusMessage(int type, String message, T data) {
        this(type, message);
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EventBusMessage{type=" + type + ", message='" + message + "', data=" + data + '}';
    }
}
