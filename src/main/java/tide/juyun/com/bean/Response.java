/*
 * Wraps the reply of an upload call: a status code, a message, and an UploadEntity result that
 * carries the uploaded file's path and URL.
 */
package tide.juyun.com.bean;

/**
 * 文件上传 file_upload.php 的返回
 */
public class Response {
    private int status;
    private String message;
    private UploadEntity result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UploadEntity getResult() {
        return result;
    }
}
