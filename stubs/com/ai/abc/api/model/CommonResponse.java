// Stand-in for the outside framework's response envelope, which no registry serves: it only wraps a result.
package com.ai.abc.api.model;

public class CommonResponse<T> {

    private T data;

    public static <T> CommonResponse<T> ok(T data) {
        CommonResponse<T> response = new CommonResponse<>();
        response.data = data;
        return response;
    }

    public T getData() {
        return data;
    }
}
