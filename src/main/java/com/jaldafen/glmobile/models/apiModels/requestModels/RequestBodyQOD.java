/*
 * SOAP body serialized as "SOAP-ENV:Body" with one optional child "m:qod" taken from a
 * RequestDataQOD; with no request data set, the body has no child.
 */
package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body", strict = false)
public class RequestBodyQOD {
    @Element(name = "m:qod", required = false)
    private RequestDataQOD requestData;

    public RequestDataQOD getRequestData() {
        return requestData;
    }

    public void setRequestData(RequestDataQOD requestData) {
        this.requestData = requestData;
    }
}
