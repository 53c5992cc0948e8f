// Stand-in for the outside framework's request envelope, which no registry serves: it only holds the request's data.
package com.ai.abc.api.model;

public class CommonRequest<T> {

    private T data;

    public CommonRequest(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
