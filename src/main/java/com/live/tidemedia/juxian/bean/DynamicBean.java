/*
 * Gson model of the live room dynamic feed. objectFromData parses a whole response, and callers
 * walk getList().getResult() to reach the posts. Each post carries text, author fields, an
 * optional photo list and an optional video. Gson maps by field name, so the field names must
 * match the JSON keys exactly, which is why they keep underscores. Only PhotosBean is Parcelable,
 * because the photo list is passed through an Intent to the viewer page.
 */
package com.live.tidemedia.juxian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 直播间动态: {status, message, list:{result:[ResultBean]}}
 */
public class DynamicBean {

    private int status;
    private String message;
    /**
     * Null when the response has no list key, so callers must check it before calling getResult.
     */
    private ListBean list;

    /**
     * Builds a new Gson on each call; null input gives null, and malformed JSON throws a
     * JsonSyntaxException.
     */
    public static DynamicBean objectFromData(String str) {
        return new Gson().fromJson(str, DynamicBean.class);
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private ArrayList<ResultBean> result;

        public ArrayList<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String user_logo;
            private String user_name;
            private String host_name;
            private String date;
            private String msg_content;
            /**
             * Gson fills this from a key named isTop, since it maps by field name.
             */
            private boolean isTop;
            /**
             * Null when the post has no photos key; DynamicPhotosAdapter shows a null list as an
             * empty grid.
             */
            private ArrayList<PhotosBean> photos;
            private VideoBean video;

            public String getUser_logo() {
                return user_logo;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getHost_name() {
                return host_name;
            }

            public String getDate() {
                return date;
            }

            public String getMsg_content() {
                return msg_content;
            }

            public boolean isTop() {
                return isTop;
            }

            public ArrayList<PhotosBean> getPhotos() {
                return photos;
            }

            public VideoBean getVideo() {
                return video;
            }

            /**
             * 图片, 以列表放进 Intent 传给 ImageViewPageActivity
             */
            public static class PhotosBean implements Parcelable {
                private String big;

                public String getBig() {
                    return big;
                }

                /**
                 * Reads fields in the order writeToParcel writes them; any new field must go in
                 * the same position in both.
                 */
                protected PhotosBean(Parcel in) {
                    big = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(big);
                }

                @Override
                public int describeContents() {
                    // Returns 0 because no file descriptors are written.
                    return 0;
                }

                /**
                 * Required so putParcelableArrayListExtra can rebuild the photo list on the
                 * receiving side.
                 */
                public static final Creator<PhotosBean> CREATOR = new Creator<PhotosBean>() {
                    @Override
                    public PhotosBean createFromParcel(Parcel in) {
                        return new PhotosBean(in);
                    }

                    @Override
                    public PhotosBean[] newArray(int size) {
                        return new PhotosBean[size];
                    }
                };
            }

            public static class VideoBean {
                private String pic;
                private String url;

                public String getPic() {
                    return pic;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
