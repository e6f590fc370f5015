/*
 * Wraps blocking OkHttp calls to the app server: posting the Firebase token as a form, fetching a
 * report by GET, and posting JSON built either from a customer Bundle or from the report list held
 * statically in ViewReport. Each method builds a new OkHttpClient, runs the call synchronously on
 * the calling thread and returns the response body as a string. It returns null when any exception
 * occurs, and the two JSON posts also return null when the HTTP status is not successful. Callers
 * must therefore handle a null result.
 */
package com.galvevik.lcc.remote;

import android.os.Bundle;

import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.dto.ComparisonReportDTO;
import com.galvevik.lcc.ui.ViewReport;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteWebService {


    /**
     * Posts form fields token and google_reg_id to the given URL.
     */
    public String sendGoogleRegID(String auth_token,String google_id,String url) {
        String response = null;
        try{

            OkHttpClient client = new OkHttpClient();

            RequestBody formBody = new FormEncodingBuilder()
                    .add("token", auth_token)
                    .add("google_reg_id", google_id)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();


            Response res = client.newCall(request).execute();
            // The body is returned for any HTTP status, unlike sendReport and getComparisonReport,
            // so callers judge success from the status_code field inside it.
            response=res.body().string();
        }catch (Exception e){}

        return(response);
    }

    /**
     * Plain GET with no auth or body; non-2xx bodies are still returned, and any exception gives
     * null.
     */
    public String getJSonReport(String URL) {

        String receivedJsonString = null;

        try {

            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(URL)
                    .build();

            Response res = client.newCall(request).execute();
            receivedJsonString=res.body().string();


        } catch (Exception e) {}

        return receivedJsonString;
    }


    /**
     * Builds one JSON object holding auth_code from ThreadDefine, template_key as the report count
     * in string form, and one entry per non-null report in ViewReport.pdfDataDtoArrayList, keyed
     * by the report's make.
     */
    public String sendReport(String sendReportUrl) {
        String strSendResponse = null;
        try {

            OkHttpClient client = new OkHttpClient();

            JSONObject wholeJSONObj = new JSONObject();
            wholeJSONObj.put("auth_code", ThreadDefine.AUTHENTICATION_TOKEN);

            final MediaType JSON
                    = MediaType.parse("application/json; charset=utf-8");

            // With no report list, the body carries only auth_code.
            if(ViewReport.pdfDataDtoArrayList!=null) {

                int template_count=ViewReport.pdfDataDtoArrayList.size();
                wholeJSONObj.put("template_key",String.valueOf(template_count));

                ComparisonReportDTO comparisonReportDTO;

                for(int selRep=0; selRep< ViewReport.pdfDataDtoArrayList.size(); selRep++) {
                    comparisonReportDTO = ViewReport.pdfDataDtoArrayList.get(selRep);
                    if(comparisonReportDTO!=null) {

                        String make= comparisonReportDTO.getMake();

                        // Make "Elgi" in any letter case becomes key lcc. With two reports, for
                        // example Elgi and another make, the keys are lcc and c2; with three or
                        // more, each other make keeps its own name. Reports sharing a key
                        // overwrite each other, so only the later one is sent.
                        if(comparisonReportDTO.getMake().equalsIgnoreCase("Elgi"))
                            make="lcc";

                        if(template_count==2 && !make.equalsIgnoreCase("lcc"))//with two templates the competitor report is keyed as c2
                            make="c2";


                        wholeJSONObj.put(make, comparisonReportDTO.toJSONObject());

                    }
                }
            }

            RequestBody body = RequestBody.create(JSON, wholeJSONObj.toString());

            Request request = new Request.Builder()
                    .url(sendReportUrl)
                    .post(body)
                    .build();


            Response res = client.newCall(request).execute();

            // A failed status closes the body, releasing the connection, and the method returns
            // null; only successful bodies are read.
            if (!res.isSuccessful())
                res.body().close();
            else
                strSendResponse = res.body().string();

        } catch (Exception e) {}
        return strSendResponse;

    }

    //Returns the body of the given request as a UTF-8 string
    public static String bodyToString(final Request request){
        // This text is returned if writing the body throws an IOException.
        String response="did not work";
        try {
            // The body is written into an in-memory buffer and read back as UTF-8; a request
            // without a body makes body() null here.
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            response= buffer.readUtf8();
        } catch (final IOException e) {
        }
        return response;
    }


    /**
     * Flow and hours for slots 2 to 4 default to "0" when the bundle lacks their keys. Slot 1 and
     * the customer fields are read directly, and a null value from the bundle drops that key from
     * the JSON, since put with null removes it.
     */
    public String getComparisonReport(String comparisonUrl, Bundle customerBundle) {

        String noOfYears;
        String powerCost;
        String speedType;

        String flowReq2="0",flowReq3="0",flowReq4="0";
        String utilHours2="0",utilHours3="0",utilHours4="0";


        String receivedJSonString = null;
        try {

            OkHttpClient client = new OkHttpClient();

            noOfYears = customerBundle.getString("no_of_years");
            powerCost = customerBundle.getString("power_rate");
            speedType = customerBundle.getString(ThreadDefine.PRODUCT_CATEGORY_ID);

            final MediaType JSON
                    = MediaType.parse("application/json; charset=utf-8");


            if(customerBundle.containsKey("flow_one2"))
                flowReq2 = customerBundle.getString("flow_one2");
            if(customerBundle.containsKey("flow_one3"))
                flowReq3 = customerBundle.getString("flow_one3");
            if(customerBundle.containsKey("flow_one4"))
                flowReq4 = customerBundle.getString("flow_one4");

            if(customerBundle.containsKey("annual_usage2"))
                utilHours2 = customerBundle.getString("annual_usage2");
            if(customerBundle.containsKey("annual_usage3"))
                utilHours3 = customerBundle.getString("annual_usage3");
            if(customerBundle.containsKey("annual_usage4"))
                utilHours4 = customerBundle.getString("annual_usage4");

            JSONObject paramsJSONObject = new JSONObject();
            JSONArray compJsonArr=new JSONArray();

            // Without selected_companies, competitor is sent as an empty array.
            if(customerBundle.containsKey("selected_companies")){
                ArrayList<String> selectedComp=customerBundle.getStringArrayList("selected_companies");
                if(selectedComp!=null){
                    for(int comp=0;comp<selectedComp.size();comp++){
                        compJsonArr.put(selectedComp.get(comp));
                    }
                }
            }

            paramsJSONObject.put("auth_code", ThreadDefine.AUTHENTICATION_TOKEN);
            paramsJSONObject.put("country_code", customerBundle.getString("country_code"));
            paramsJSONObject.put("customer_name", customerBundle.getString("company_name"));
            paramsJSONObject.put("customer_address", customerBundle.getString("company_address"));
            paramsJSONObject.put("customer_email", customerBundle.getString("customer_email"));
            paramsJSONObject.put("contact_person", customerBundle.getString("customer_contact"));
            paramsJSONObject.put("customer_phone", customerBundle.getString("customer_phone"));
            paramsJSONObject.put("speed_type", speedType);
            paramsJSONObject.put("years", noOfYears);
            paramsJSONObject.put("power_cost", powerCost);
            paramsJSONObject.put("o_pressure", customerBundle.getString("operating_pressure"));
            paramsJSONObject.put("flow_required1", customerBundle.getString("flow_one1"));
            paramsJSONObject.put("util_hours1", customerBundle.getString("annual_usage1"));
            paramsJSONObject.put("flow_required2",flowReq2);
            paramsJSONObject.put("util_hours2", utilHours2);
            paramsJSONObject.put("flow_required3", flowReq3);
            paramsJSONObject.put("util_hours3", utilHours3);
            paramsJSONObject.put("flow_required4", flowReq4);
            paramsJSONObject.put("util_hours4", utilHours4);

            paramsJSONObject.put("competitor",compJsonArr);


            RequestBody formBody = RequestBody.create(JSON,paramsJSONObject.toString());
            Request request = new Request.Builder()
                    .url(comparisonUrl)
                    .post(formBody)
                    .build();



            Response res = client.newCall(request).execute();

            // Same status handling as sendReport: a failed status yields null.
            if (!res.isSuccessful())
                res.body().close();
            else
                receivedJSonString = res.body().string();


        } catch (Exception e) { }



        return receivedJSonString;
    }

}
