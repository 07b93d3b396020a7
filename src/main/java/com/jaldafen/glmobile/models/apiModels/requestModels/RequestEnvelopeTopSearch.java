package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * SOAP envelope of the TopSearch call. The SOAP-ENV prefix used in the element names is declared
 * here on the root, and a null body is simply left out.
 */
@NamespaceList({
        @Namespace(prefix = "SOAP-ENV", reference = "http://schemas.xmlsoap.org/soap/envelope/")
})
@Root(name = "SOAP-ENV:Envelope", strict = false)
public class RequestEnvelopeTopSearch {
    @Element(name = "SOAP-ENV:Body", required = false)
    private RequestBodyTopSearch requestBody;

    public RequestBodyTopSearch getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(RequestBodyTopSearch requestBody) {
        this.requestBody = requestBody;
    }
}
