package com.velsavex.bussiness.event;

public class MessageWrap {

    public final String message;

    /**
     * The only constructor is private, so instances come from getInstance.
     */
    private MessageWrap(String message){
        this.message=message;
    }

    public static MessageWrap getInstance(String message){
        return new MessageWrap(message);
    }
}
