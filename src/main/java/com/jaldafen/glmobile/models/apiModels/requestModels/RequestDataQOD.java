/*
 * Marker for the "m:qod" element in urn:glwsdl; it has no fields, so it serializes with no
 * children.
 */
package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "urn:glwsdl")
@Root(name = "m:qod", strict = false)
public class RequestDataQOD {



    public RequestDataQOD() {

    }
}
