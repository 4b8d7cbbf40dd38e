/*
 * Builds a SOAP 1.1 call from positional parameters, runs it on an AsyncTask and reports the
 * outcome to an OnResponseListener. request assembles the SoapObject and envelope on the calling
 * thread. doInBackground makes the HTTP call and wraps the outcome in a ResponseResult carrying a
 * WebStatus. onPostExecute, on the main thread, either converts the SoapObject into responseType
 * through SoapConvertUtil or maps the status to an error message. A NETWORK_ERROR with retry set
 * reissues the whole request once with retry false, so there are at most two attempts.
 */
package com.zenrivia.framework.webservice;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zenrivia.framework.webservice.util.SoapConvertUtil;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public final class BaseWebserviceUtil {
    private static final String LOGTAG = BaseWebserviceUtil.class.getSimpleName();

    public static void request(final String namespace, final String methodName, final String uri,
            final Class<? extends KvmSerializable> responseType, final Object[] params,
            final OnResponseListener onResponse) {
        // Defaults to one retry on network errors.
        request(namespace, methodName, uri, responseType, params, onResponse, true);
    }

    /**
     * WebService调用的主入口方法, 该类的方法都将调用该方法.
     * 
     * @param namespace
     *            命名空间
     * @param methodName
     *            方法名称
     * @param uri
     *            path地址
     * @param responseType
     *            返回的类型, 用于转换, 如果等于null, 或者
     *            {@link org.ksoap2.serialization.KvmSerializable}, 则不转换.
     * @param params
     *            参数, 参数数据类型可以是: {@link String}
     * @param onResponse
     *            请求监听器
     * @param retry
     *            网络错误时是否重试一次
     */
    public static void request(final String namespace, final String methodName, final String uri,
            final Class<? extends KvmSerializable> responseType, final Object[] params,
            final OnResponseListener onResponse, final boolean retry) {

        // Checked before any work, so missing values throw synchronously in the caller instead of
        // reaching the listener.
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(methodName) || TextUtils.isEmpty(uri))
            throw new IllegalStateException("missing parameters");

        SoapObject request = new SoapObject(namespace, methodName);
        if (params != null && params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                Object param = params[i];
                // A null becomes an empty string, so the property is still sent and later
                // parameters keep their argN positions.
                if (param == null)
                    param = "";

                // Each element of a List is added under the same name argN, producing a repeated
                // element. Example: params {"a", [1,2]} yields arg0=a, arg1=1, arg1=2.
                if (param instanceof List) {
                    List tmpParamList = (List) param;
                    int m = tmpParamList.size();
                    for (int l = 0; l < m; l++) {
                        request.addProperty("arg" + i, tmpParamList.get(l));
                    }
                } else {
                    request.addProperty("arg" + i, param);
                }
                Log.d(LOGTAG, "param:arg" + i + ":" + param);
            }
        }
        // Turns off HTTP keep-alive for the whole process, not just for this call.
        System.setProperty("http.keepAlive", "false");
        final SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        // Registering these marshals lets the envelope serialize float, double and Date values.
        MarshalFloat mf = new MarshalFloat();
        mf.register(envolope);
        MarshalDate md = new MarshalDate();
        md.register(envolope);
        envolope.bodyOut = request;
        final HttpTransportSE ht = new HttpTransportSE(uri);
        // debug must be true for requestDump and responseDump to be filled for the logs below.
        ht.debug = true;
        new AsyncTask<Void, Void, ResponseResult>() {
            @Override
            protected void onPreExecute() {
                Log.d(LOGTAG, "webservice request:namespace:" + namespace + ",methodName:" + methodName + ",uri:" + uri);
            }

            @Override
            protected ResponseResult doInBackground(Void... args) {
                try {
                    // Passes a null SOAP action; the call is identified only by the namespace and
                    // method name in the body.
                    ht.call(null, envolope);
                    Log.d(LOGTAG, ht.requestDump);
                    Log.d(LOGTAG, ht.responseDump);

                    // The cast expects a complex response; any other response type throws
                    // ClassCastException, which the generic catch turns into ERROR.
                    SoapObject soapObject = (SoapObject) envolope.getResponse();
                    if (soapObject == null)
                        return ResponseResult.newInstance(WebStatus.OK, null);
                    else
                        return ResponseResult.newInstance(WebStatus.OK, soapObject);
                } catch (HttpResponseException e) {
                    // HTTP, SOAP fault, I/O and XML parse failures all count as NETWORK_ERROR and
                    // qualify for the retry; any other exception becomes ERROR.
                    e.printStackTrace();
                    return ResponseResult.newInstance(WebStatus.NETWORK_ERROR, null);
                } catch (SoapFault e) {
                    e.printStackTrace();
                    return ResponseResult.newInstance(WebStatus.NETWORK_ERROR, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    return ResponseResult.newInstance(WebStatus.NETWORK_ERROR, null);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    return ResponseResult.newInstance(WebStatus.NETWORK_ERROR, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return ResponseResult.newInstance(WebStatus.ERROR, null);
                }
            }

            @Override
            protected void onPostExecute(ResponseResult result) {
                Log.d(LOGTAG, "webservice response:" + ((result == null) ? "null" : result));
                // With no listener, the result is only logged.
                if (onResponse != null) {
                    if (result == null) {
                        throw new IllegalStateException("请求WebService返回结果异常, 返回null");

                    } else if (result.state == WebStatus.OK) {
                        // Without a specific target type, the raw SoapObject (possibly null) is
                        // passed on unconverted.
                        if (responseType == null || responseType == KvmSerializable.class) {
                            onResponse.onResponse(result.response);
                        } else {
                            SoapObject obj = (SoapObject) result.response;
                            try {
                                Object resp = SoapConvertUtil.convertObject(responseType, obj);
                                onResponse.onResponse(resp);
                            } catch (Exception e) {
                                // A conversion failure reports PARSE_ERROR's code through onError;
                                // doInBackground itself produces only OK, NETWORK_ERROR or ERROR.
                                onResponse.onError(WebStatus.PARSE_ERROR.get(), "转换出错");
                                e.printStackTrace();
                            }
                        }
                    } else {
                        String message = "";
                        if (result.state == WebStatus.NETWORK_ERROR) {
                            message = "网络请求错误";
                            // The retry starts a fresh task with retry false, so a second network
                            // error falls through to onError.
                            if (retry) {
                                BaseWebserviceUtil.request(namespace, methodName, uri, responseType, params,
                                        onResponse, false);
                                // Returning here keeps onError from firing for the first failure;
                                // the listener hears only the outcome of the retry.
                                return;
                            }
                        } else if (result.state == WebStatus.PARSE_ERROR) {
                            message = "转换对象错误";
                        } else if (result.state == WebStatus.ERROR) {
                            message = "未知错误";
                        }
                        // state.get() supplies the numeric code passed to the listener.
                        onResponse.onError(result.state.get(), message);
                    }
                }
            }
        }.execute();
    }
}
