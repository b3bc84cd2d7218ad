/*
 * Holds one page of the post feed as the service returns it: paging counters, an error code and
 * message, and allList with one AllListBean per post. The AllListBean getters for the head image,
 * video, video cover and photos turn relative paths into full URLs by putting
 * KashouRetrofit.BASE_URL in front, while the setters and toString keep the raw values. Both
 * classes are Serializable, and the fragment saves a whole first page through PreferenceUtil and
 * reads it back as an offline cache.
 */
package com.galrotia.cashou.activity.friendcyc.gateher.bean;

import com.galrotia.cashou.common.retrofit.KashouRetrofit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendCycGatherBean implements Serializable{

    private String result;
    /**
     * total counts posts across all pages; the fragment stops loading more pages once its list
     * reaches this size.
     */
    private int total;
    private DataBean data;
    private int totalPage;
    /**
     * The presenter treats a reply as successful only when errorCode is 0, whatever result holds.
     */
    private int errorCode;
    private int pageSize;
    private int currenPage;
    private String errorMsg;
    /**
     * The fragment calls size() on this list for every reply, so each reply needs a list, empty
     * when the page has no posts.
     */
    private List<AllListBean> allList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrenPage() {
        return currenPage;
    }

    public void setCurrenPage(int currenPage) {
        this.currenPage = currenPage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<AllListBean> getAllList() {
        return allList;
    }

    public void setAllList(List<AllListBean> allList) {
        this.allList = allList;
    }


    /**
     * DataBean declares no fields, so it keeps nothing of the reply's data object.
     */
    public static class DataBean implements Serializable {
    }

    /**
     * One post in the feed; articleID is what the fragment passes to the detail screen, and
     * isreport becomes 1 when a report event names this post's position.
     */
    public static class AllListBean implements Serializable {
        private int commentNum;
        private String headimg;
        private String vedioUrl;
        private String vedioImg;
        private int articleType;
        private String pulicdate;
        private String articleID;
        private String nickname;
        private int praiseNum;
        private int userID;
        private String content;
        private List<String> photoList;
        private int isreport;
        /**
         * Only read and written through its getter and setter here; -1 is its value until
         * something sets it.
         */
        private int expandState = -1;

        public int getCommentNum() {
            return commentNum;
        }

        public int getIsreport() {
            return isreport;
        }

        public void setIsreport(int isreport) {
            this.isreport = isreport;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        /**
         * Adds BASE_URL only when the stored value does not already contain it, and writes the
         * result back into the field, so later calls return it unchanged; a stored img/a.jpg
         * becomes BASE_URL followed by img/a.jpg on the first call and stays so. The field must be
         * set before the first call.
         */
        public String getHeadimg() {
            if (!headimg.contains(KashouRetrofit.BASE_URL))
                return headimg = KashouRetrofit.BASE_URL + headimg;
            return headimg;
        }

        public int getExpandState() {
            return expandState;
        }

        public void setExpandState(int expandState) {
            this.expandState = expandState;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        /**
         * Same rule as getHeadimg: prefixed once on the first read and stored, while a value given
         * to setVedioUrl that already contains BASE_URL passes through as is.
         */
        public String getVedioUrl() {
            if (!vedioUrl.contains(KashouRetrofit.BASE_URL))
                return vedioUrl = KashouRetrofit.BASE_URL + vedioUrl;
            return vedioUrl;
        }

        /**
         * Prefixed once like the head image; a later setVedioImg with a relative path is prefixed
         * again on the next read.
         */
        public String getVedioImg() {
            if (!vedioImg.contains(KashouRetrofit.BASE_URL))
                return vedioImg = KashouRetrofit.BASE_URL + vedioImg;
            return vedioImg;
        }

        public void setVedioImg(String vedioImg) {
            this.vedioImg = vedioImg;
        }

        public void setVedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getPulicdate() {
            return pulicdate;
        }

        public void setPulicdate(String pulicdate) {
            this.pulicdate = pulicdate;
        }

        public String getArticleID() {
            return articleID;
        }

        public void setArticleID(String articleID) {
            this.articleID = articleID;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Builds a new list on each call and prefixes every entry with BASE_URL without checking
         * for it, while photoList itself keeps the relative paths; so repeated calls never stack
         * the prefix, and changes to the returned list do not reach the bean.
         */
        public List<String> getPhotoList() {
            List<String> temp = new ArrayList<>();
            // A post without photos may come with no list: it gives an empty one.
            for (int i = 0; photoList != null && i < photoList.size(); i++) {
                temp.add(KashouRetrofit.BASE_URL + photoList.get(i));
            }
            return temp;
        }

        public void setPhotoList(List<String> photoList) {
            this.photoList = photoList;
        }

        @Override
        public String toString() {
            // Prints the fields as stored, so headimg and the video fields show the prefix only
            // after their getters have run, and photoList shows the raw paths.
            return "AllListBean{" +
                    "commentNum=" + commentNum +
                    ", headimg='" + headimg + '\'' +
                    ", vedioUrl='" + vedioUrl + '\'' +
                    ", vedioImg='" + vedioImg + '\'' +
                    ", articleType='" + articleType + '\'' +
                    ", pulicdate='" + pulicdate + '\'' +
                    ", articleID=" + articleID +
                    ", nickname='" + nickname + '\'' +
                    ", praiseNum=" + praiseNum +
                    ", userID=" + userID +
                    ", content='" + content + '\'' +
                    ", photoList=" + photoList +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Used by the presenter's log line and, when errorCode is not 0, passed to the view as the
        // error text.
        return "FriendCycGatherBean{" +
                "result='" + result + '\'' +
                ", total=" + total +
                ", data=" + data +
                ", totalPage=" + totalPage +
                ", errorCode=" + errorCode +
                ", pageSize=" + pageSize +
                ", currenPage=" + currenPage +
                ", errorMsg='" + errorMsg + '\'' +
                ", allList=" + allList +
                '}';
    }
}
