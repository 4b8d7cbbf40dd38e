/*
 * Callback for xUtils string requests whose body wraps a resultBean object holding isSuccess,
 * message and an optional objBean. A progress dialog is shown in onStart and dismissed on success,
 * failure or stop. onSuccess copies the flags into a ResultBean, parses objBean into the class of
 * T with a Gson that uses the date adapters, and passes the result to the subclass through
 * onCallback. Parse errors are routed to onFailure, which shows a toast.
 */
package com.zenrivia.framework.server;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrivia.framework.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;

public abstract class ZtRequestCallBack<T> extends RequestCallBack<String> {

    private Class<T> jsonClass;
    private Context context;

    /**
     * Takes T from the subclass's generic superclass, so it needs a subclass that names a concrete
     * type argument. Otherwise the ParameterizedType or Class cast throws.
     */
    public ZtRequestCallBack(Context context) {
        Type type = getClass().getGenericSuperclass();
        jsonClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        this.context = context;
    }

    public Context getContext() {
        return context;
    }


    public ZtRequestCallBack(Class<T> jc, Context context) {
        jsonClass = jc;
        this.context = context;
    }

    private ProgressDialog progressDialog;

    @Override
    public void onStart() {
        showProgressDialog();
        super.onStart();
    }

    @Override
    public void onStopped() {
        System.out.println("onStopped 111");
        // Stopping the request also hides the dialog, if one was ever created.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onStopped();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        System.out.println("onSuccess 11:" + responseInfo.result);
        dismissProgressDialog();
        try {

            Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Date.class, new DateDeserializerUtils())
                    .registerTypeHierarchyAdapter(Date.class, new DateSerializerUtils()).create();

            ResultBean<T> resultBean = new ResultBean<T>();
            // The body must be an object holding a resultBean object. isSuccess and message are
            // required, so if either is missing, the exception goes to onFailure.
            final JsonObject resultBeanJson = new JsonParser().parse(responseInfo.result).getAsJsonObject().get("resultBean").getAsJsonObject();

            final boolean isSuccess = resultBeanJson.get("isSuccess").getAsBoolean();
            final String message = resultBeanJson.get("message").getAsString();

            resultBean.setIsSuccess(isSuccess);
            resultBean.setMessage(message);
            // Without objBean, setObjBean is never called. When it is present, the element is
            // written back to a string and parsed again into jsonClass.
            if (resultBeanJson.has("objBean")) {
                final String objBeanJsonStr = resultBeanJson.get("objBean").toString();
                System.out.println(String.format("result:%s", objBeanJsonStr));
                final T jsonT = gson.fromJson(objBeanJsonStr, jsonClass);
                resultBean.setObjBean(jsonT);
            }

            onCallback(resultBean);
        } catch (Exception e) {
            // Exceptions thrown by onCallback itself also end up here and are reported through onFailure.
            e.printStackTrace();
            dismissProgressDialog();
            // Wrapping the exception in an HttpException sends parse errors down the same
            // onFailure path as network errors, including its toast.
            onFailure(new HttpException(e), e.getMessage());
        }
    }


    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setIcon(android.R.drawable.ic_popup_sync);
            progressDialog.setMessage("加载中，请稍后。。。");
        }

        try {
            progressDialog.show();
        } catch (Exception ex) {
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {
                LogUtils.d(ex.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        dismissProgressDialog();

        System.out.println("访问失败：" + getRequestUrl());


        ToastUtil.toastLong(context, "服务器连接失败，请检查网络连接！");
    }

    public abstract void onCallback(ResultBean<T> paramResultBean);
}
