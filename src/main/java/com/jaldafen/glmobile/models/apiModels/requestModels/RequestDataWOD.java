/*
 * Marker for the "m:wod" element in urn:glwsdl; it declares no fields, so its element has no
 * children.
 */
package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "urn:glwsdl")
@Root(name = "m:wod", strict = false)
public class RequestDataWOD {



    public RequestDataWOD() {

    }
}
