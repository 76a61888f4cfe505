package com.velsavex.bussiness.event;

public class MessageWrap {

    public final String message;

    /**
     * The only constructor is private, so instances come only from inside this class.
     */
    private MessageWrap(String message){
        this.message=message;
    }
}
