/*
 * Declares the Retrofit calls for one service: each method POSTs its envelope object as the
 * request body to the same "index.php?wsdl" path with an XML content type, and returns a Call that
 * the caller must run with execute or enqueue. Path and headers are the same for all six, so only
 * the body type and its serialized XML tell the requests apart. The converter on the Retrofit
 * instance that builds this interface turns envelopes into XML and back.
 */
package com.jaldafen.glmobile.networking;

import com.jaldafen.glmobile.models.apiModels.requestModels.ReqEnvelopThe;
import com.jaldafen.glmobile.models.apiModels.requestModels.ReqEnvelopThesa;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestEnvelope;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestEnvelopeQOD;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestEnvelopeTopSearch;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestEnvelopeWOD;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseEnvelope;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseEnvelopeQOD;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseEnvelopeThesa;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseEnvelopeTop;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseEnvelopeWOD;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GLPlusApiInterface {
    @POST("index.php?wsdl")
    @Headers("Content-Type: text/xml; charset=UTF-8")
    Call<ResponseEnvelope> getData(@Body RequestEnvelope request);

    @POST("index.php?wsdl")
    @Headers("Content-Type: text/xml; charset=UTF-8")
    Call<ResponseEnvelopeQOD> getDataOfQOD(@Body RequestEnvelopeQOD request);

    /**
     * Takes a different request body from getData but parses the reply into the same
     * ResponseEnvelope type, so a change to that model affects both calls.
     */
    @POST("index.php?wsdl")
    @Headers("Content-Type: text/xml; charset=UTF-8")
    Call<ResponseEnvelope> getDataOfThe(@Body ReqEnvelopThe request);

    @POST("index.php?wsdl")
    @Headers("Content-Type: text/xml; charset=UTF-8")
    Call<ResponseEnvelopeWOD> getDataOfWOD(@Body RequestEnvelopeWOD request);

    /**
     * The request type name adds "Search" while the response type is ResponseEnvelopeTop, so the
     * two names differ.
     */
    @POST("index.php?wsdl")
    @Headers("Content-Type: text/xml; charset=UTF-8")
    Call<ResponseEnvelopeTop> getDataOfTop(@Body RequestEnvelopeTopSearch request);

    @POST("index.php?wsdl")
    @Headers("Content-Type: text/xml; charset=UTF-8")
    Call<ResponseEnvelopeThesa> getDataOfThesa(@Body ReqEnvelopThesa request);
}
