/*
 * SOAP body serialized as "SOAP-ENV:Body" with one optional child "m:ThesaurusSearch" holding a
 * ReqDataThe; with no request data set, no child is written.
 */
package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body", strict = false)
public class ReqBodyThe{
    @Element(name = "m:ThesaurusSearch", required = false)
    private ReqDataThe requestData;

    public ReqDataThe getRequestData() {
        return requestData;
    }

    public void setRequestData(ReqDataThe requestData) {
        this.requestData = requestData;
    }
}
