/*
 * Program guide in three levels: Jmd holds ListBean entries, each ListBean holds its Epg entries,
 * and each Epg has a title plus start and end times. The times are Strings, so callers parse them
 * before comparing.
 */
package tide.juyun.com.bean;

import java.util.List;

/**
 * 节目单 epg_list.php
 */
public class Jmd {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<Epg> epg;

        /**
         * Returns the stored list directly, so edits by callers change this object.
         */
        public List<Epg> getEpg() {
            return epg;
        }
    }

    public static class Epg {
        private String title;
        private String starttime;
        private String endtime;

        public String getTitle() {
            return title;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
