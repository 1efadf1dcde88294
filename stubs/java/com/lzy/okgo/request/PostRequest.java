// Stands in for OkGo 3.x (com.lzy.okgo.request.PostRequest), which Maven Central does not serve; runs on OkHttp 3.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A POST of the params as a form body, or as a multipart body when a file param is present, sent
 * through the OkHttpClient set on OkGo (so its cookie jar applies).
 */
public class PostRequest<T> {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final String mUrl;
    private final HttpHeaders mHeaders = new HttpHeaders();
    private final HttpParams mParams = new HttpParams();

    public PostRequest(String url) {
        mUrl = url;
    }

    public PostRequest<T> headers(HttpHeaders headers) {
        if (headers != null) {
            mHeaders.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    public PostRequest<T> params(HttpParams params) {
        if (params != null) {
            mParams.urlParamsMap.putAll(params.urlParamsMap);
            mParams.fileParamsMap.putAll(params.fileParamsMap);
        }
        return this;
    }

    /**
     * Runs the call on the calling thread; network failures (UnknownHostException included) are
     * thrown to the caller.
     */
    public Response execute() throws IOException {
        Request.Builder builder = new Request.Builder().url(mUrl).post(buildBody());
        for (Map.Entry<String, String> header : mHeaders.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build()).execute();
    }

    private RequestBody buildBody() {
        if (mParams.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : mParams.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : mParams.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> entry : mParams.fileParamsMap.entrySet()) {
            for (File file : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MEDIA_TYPE_STREAM, file));
            }
        }
        return multipart.build();
    }
}
