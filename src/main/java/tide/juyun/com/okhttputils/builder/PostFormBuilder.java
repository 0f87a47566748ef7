/*
 * Builds a POST whose body depends on whether addFile was called. With no files, the parameters go
 * into a URL-encoded form body. With any file, parameters and then files go into a
 * multipart/form-data body, and each file's content is read when okhttp writes the body, not here.
 */
package tide.juyun.com.okhttputils.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求: 只有参数时用表单 (UTF-8), 带文件时用 multipart/form-data
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    /**
     * Each addFile call appends an entry, so a repeated name becomes a separate part.
     */
    private List<FileInput> files = new ArrayList<FileInput>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public Request generateRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (FileInput input : files) {
                // The content type comes from the filename's extension, e.g. report.png gives
                // image/png; unrecognised names fall back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(input.filename);
                if (type == null) {
                    type = "application/octet-stream";
                }
                builder.addFormDataPart(input.key, input.filename,
                        RequestBody.create(MediaType.parse(type), input.file));
            }
            body = builder.build();
        }
        // Request.Builder.url throws on a null or malformed url; RequestCall catches this and
        // reports it through onError.
        return new Request.Builder().url(url).tag(tag).post(body).build();
    }

    private static class FileInput {
        String key;
        String filename;
        File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
