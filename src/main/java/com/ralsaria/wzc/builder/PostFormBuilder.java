/*
 * Builds a POST call whose body build picks from what was added. With no files, the params become
 * URL-encoded form fields. With one or more files, a multipart/form-data body carries each param
 * as a text part followed by each file as a binary part. The body goes to OtherRequest together
 * with url, tag, params, headers and id.
 */
package com.ralsaria.wzc.builder;

import com.ralsaria.wzc.request.OtherRequest;
import com.ralsaria.wzc.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST form builder: the params become form fields; with files added the body is multipart.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    /**
     * Files are kept in the order added and the list is never cleared, so every build includes all
     * of them, and a key added twice yields two parts.
     */
    private List<FileInput> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        RequestBody body;
        // An empty list selects the plain form body, so a builder without addFile never sends
        // multipart. With params still null, the form body has no fields.
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (FileInput fileInput : files) {
                // Every file is typed application/octet-stream whatever its content. Its bytes are
                // read from disk when the body is written, so the file must still exist when the
                // request is sent.
                builder.addFormDataPart(fileInput.key, fileInput.filename,
                        RequestBody.create(MediaType.parse("application/octet-stream"), fileInput.file));
            }
            body = builder.build();
        }
        return new OtherRequest(body, null, "POST", url, tag, params, headers, id).build();
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    private static class FileInput {
        String key;
        String filename;
        File file;

        FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
