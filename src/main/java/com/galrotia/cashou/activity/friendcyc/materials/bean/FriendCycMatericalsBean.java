package com.galrotia.cashou.activity.friendcyc.materials.bean;

import com.galrotia.cashou.common.retrofit.KashouRetrofit;

import java.io.Serializable;
import java.util.List;

/**
 * Response for one page of the materials list (app/materiallist). It is Serializable so the whole
 * response can be stored as the fragment's offline cache, and one item passed as an extra.
 */
public class FriendCycMatericalsBean implements Serializable {

    private int errorCode;
    private String errorMsg;
    /**
     * total and pageSize together decide when the fragment stops loading more pages.
     */
    private int total;
    private int pageSize;
    private List<AllListBean> allList;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<AllListBean> getAllList() {
        return allList;
    }

    @Override
    public String toString() {
        return "FriendCycMatericalsBean{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", total=" + total +
                ", pageSize=" + pageSize +
                ", allList=" + allList +
                '}';
    }

    /**
     * One material. detailURL is absolute and already has a query; the pictures come as paths
     * relative to KashouRetrofit.BASE_URL, and their getters add it once, as the feed's beans do.
     */
    public static class AllListBean implements Serializable {
        private int materialID;
        private String detailURL;
        private String authorheadimg;
        private String author;
        private String publicdate;
        private String summary;
        private String photoURL;
        private int commentNum;
        private int praiseNum;
        /**
         * Client only: -1 not measured (or fits in two lines), 0 collapsed, 1 expanded.
         */
        private int expandState = -1;

        public int getMaterialID() {
            return materialID;
        }

        public String getDetailURL() {
            return detailURL;
        }

        public String getAuthorheadimg() {
            if (!authorheadimg.contains(KashouRetrofit.BASE_URL))
                return authorheadimg = KashouRetrofit.BASE_URL + authorheadimg;
            return authorheadimg;
        }

        public String getAuthor() {
            return author;
        }

        public String getPublicdate() {
            return publicdate;
        }

        public String getSummary() {
            return summary;
        }

        public String getPhotoURL() {
            if (!photoURL.contains(KashouRetrofit.BASE_URL))
                return photoURL = KashouRetrofit.BASE_URL + photoURL;
            return photoURL;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getExpandState() {
            return expandState;
        }

        public void setExpandState(int expandState) {
            this.expandState = expandState;
        }

        @Override
        public String toString() {
            return "AllListBean{" +
                    "materialID=" + materialID +
                    ", detailURL='" + detailURL + '\'' +
                    ", authorheadimg='" + authorheadimg + '\'' +
                    ", author='" + author + '\'' +
                    ", publicdate='" + publicdate + '\'' +
                    ", summary='" + summary + '\'' +
                    ", photoURL='" + photoURL + '\'' +
                    ", commentNum=" + commentNum +
                    ", praiseNum=" + praiseNum +
                    '}';
        }
    }
}
