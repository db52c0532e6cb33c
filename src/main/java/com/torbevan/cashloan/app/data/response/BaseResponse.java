/*
 * Wraps a server reply of status code, payload, message and url, where code 1 marks success. map
 * and listMap copy code, msg and url into a reply with a new payload type, converting the payload
 * through Mapper. toString renders the reply as JSON with a shared Gson instance.
 */
package com.torbevan.cashloan.app.data.response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.Mapper;

public class BaseResponse<T> {

    public int code;
    public T data;
    public String msg;
    public String url;

    public boolean isOk() {
        return code == 1;
    }

    @SuppressWarnings("unchecked")
    public <R> BaseResponse<R> map() {
        BaseResponse<R> response = new BaseResponse<>();
        response.code = code;
        response.msg = msg;
        response.url = url;
        // A payload that is not a Mapper, null included, leaves data null in the copy.
        if (data instanceof Mapper) {
            response.data = (R) ((Mapper) data).map();
        }
        return response;
    }

    @SuppressWarnings("unchecked")
    public <R> BaseResponse<List<R>> listMap() {
        BaseResponse<List<R>> response = new BaseResponse<>();
        response.code = code;
        response.msg = msg;
        response.url = url;
        // Elements that are not Mappers are dropped, so [a, "x", b] becomes [a.map(), b.map()]. A
        // payload that is not a List gives an empty list, never null.
        if (data instanceof List) {
            List<R> list = new ArrayList<>();
            for (Object d : (List) this.data) {
                if (d instanceof Mapper) {
                    list.add((R) ((Mapper) d).map());
                }
            }
            response.data = list;
        } else {
            response.data = Collections.emptyList();
        }
        return response;
    }

    @Override
    public String toString() {
        return JsonUtils.gson.toJson(this);
    }

}
