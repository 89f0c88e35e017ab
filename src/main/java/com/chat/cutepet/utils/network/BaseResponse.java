package com.chat.cutepet.utils.network;

/**
 * Every answer of the server: code 200 with data, or another code with msg telling why.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
