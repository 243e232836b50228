/*
 * Wraps one RequestData, which starts out empty, so the getter returns a usable instance until a
 * setter replaces it.
 */
package com.ralrebex.frontend.request;

public class RequestContainer {

    private RequestData requestData = new RequestData();

    public RequestData getRequestData() {
        return requestData;
    }

    public void setRequestData(RequestData requestData) {
        this.requestData = requestData;
    }

}
