/*
 * Callback for xUtils string requests whose body is a paged JSON object with a total count and a
 * rows array. onStart shows a progress dialog, and onSuccess and onFailure dismiss it. onSuccess
 * parses each row into the element class with a Gson that uses the date adapters, wraps the rows
 * and total in a PagedResultBean, and hands it to the subclass through onCallback. On failure a
 * toast is shown and onCallback is not called.
 */
package com.zenrivia.framework.server;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrivia.framework.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class PagedRequestCallBack<T> extends RequestCallBack<String> {

    /**
     * Element class each row is parsed into. It is a raw Class, so the cast to T in onSuccess is
     * unchecked.
     */
    private Class jsonClass;
    private Context context;

    public Context getContext() {
        return context;
    }

    public PagedRequestCallBack(Class jc, Context context) {
        jsonClass = jc;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public PagedRequestCallBack(Context context) {
        Type type = getClass().getGenericSuperclass();
        jsonClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
        this.context = context;
    }

    private ProgressDialog progressDialog;

    @Override
    public void onStart() {
        showProgressDialog();
        super.onStart();
    }

    public void showProgressDialog() {
        // The dialog is built once and reused on later calls, and any exception from show is
        // ignored.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setIcon(android.R.drawable.ic_popup_sync);
            progressDialog.setMessage("加载中，请稍后。。。");
        }

        try {
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    public void dismissProgressDialog() {
        System.out.println("dismissProgressDialog 111");
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        dismissProgressDialog();

        System.out.println("onSuccess 11:" + responseInfo.result);
        try {

            // Both adapters are registered for Date and its subclasses, so Date fields in each row
            // use the pattern handling above.
            Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Date.class, new DateDeserializerUtils())
                    .registerTypeHierarchyAdapter(Date.class, new DateSerializerUtils()).create();

            JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
            // A body that is not an object, or one missing rows or total, throws here. Like any
            // exception from onCallback, it is only printed, so neither onCallback nor onFailure
            // runs.
            JsonArray rowsJsonArr = jsonObject.get("rows").getAsJsonArray();
            PagedResultBean<T> resultBean = new PagedResultBean<T>();
            List<T> rows = new ArrayList<T>();

            final int rowCount = jsonObject.get("total").getAsInt();
            for (int i = 0; i < rowsJsonArr.size(); i++) {
                T jsonT = (T) gson.fromJson(rowsJsonArr.get(i), jsonClass);
                rows.add(jsonT);
            }

            resultBean.setTotal(rowCount);
            resultBean.setRows(rows);

            onCallback(resultBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        dismissProgressDialog();

        System.out.println("访问失败：" + getRequestUrl());

        ToastUtil.toastLong(context, "服务器连接失败，请检查网络连接！");
    }

    public abstract void onCallback(PagedResultBean<T> paramResultBean);

}
