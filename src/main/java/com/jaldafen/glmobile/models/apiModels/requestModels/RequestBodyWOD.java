/*
 * SOAP body serialized as "SOAP-ENV:Body" with one optional child "m:wod" taken from a
 * RequestDataWOD; with no request data set, it stays empty.
 */
package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body", strict = false)
public class RequestBodyWOD {
    @Element(name = "m:wod", required = false)
    private RequestDataWOD requestData;

    public RequestDataWOD getRequestData() {
        return requestData;
    }

    public void setRequestData(RequestDataWOD requestData) {
        this.requestData = requestData;
    }
}
