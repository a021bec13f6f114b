/*
 * Groups one tab section's type and title with its list of TestJson items; both classes expose
 * getters only and are filled from outside.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.util.List;

/**
 * One section of the tests tab: type 0 is the banner, 1 and 2 are the two kinds of test lists.
 */
public class XzTestJson {
    private int type;
    private String title;
    private List<TestJson> list;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stays null if never set, so check it before iterating.
     */
    public List<TestJson> getList() {
        return list;
    }

    /**
     * One test, opened as the H5 page shareurl.
     */
    public static class TestJson {
        /**
         * tid, tv and hv are primitive ints, so a missing value reads 0 rather than null.
         */
        private int tid;
        private String title;
        private String image;
        private String shareurl;
        private int tv;
        private int hv;

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getShareurl() {
            return shareurl;
        }

        public int getTv() {
            return tv;
        }

        public int getHv() {
            return hv;
        }
    }
}
