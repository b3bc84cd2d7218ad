/*
 * Holds the parsed response for one article detail: a result, an error code and message, and an
 * ArticleDetailBean with the article's fields, photos and comments. Most accessors are plain, but
 * the image and video getters turn server paths into full URLs by adding KashouRetrofit.BASE_URL
 * in front. Apart from getPhotoList, those getters write the prefixed value back into the field.
 * The first read therefore changes what later reads and toString see. FriendCycDatilCommentAdapter
 * fills each comment row from the CommentListBean getters.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.model;

import com.galrotia.cashou.common.retrofit.KashouRetrofit;

import java.util.ArrayList;
import java.util.List;

public class FriendCycDatilBean {

    private String result;
    private DataBean data;
    private int errorCode;
    /**
     * commentList in here has the same element type that FriendCycDatilCommentAdapter.setData
     * takes.
     */
    private ArticleDetailBean articleDetail;
    private String errorMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ArticleDetailBean getArticleDetail() {
        return articleDetail;
    }

    public void setArticleDetail(ArticleDetailBean articleDetail) {
        this.articleDetail = articleDetail;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "FriendCycDatilBean{" +
                "result='" + result + '\'' +
                ", data=" + data +
                ", errorCode=" + errorCode +
                ", articleDetail=" + articleDetail +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    public static class ArticleDetailBean {

        private String authornickname;
        private String headimg;
        private int authorID;
        private String vedioUrl;
        private int articleType;
        private String pulicdate;
        private String vedioImg;
        private String articleID;
        private int praiseNum;
        private String content;
        private List<String> photoList;
        private List<CommentListBean> commentList;
        private int isreport;

        public String getAuthornickname() {
            return authornickname;
        }

        public void setAuthornickname(String authornickname) {
            this.authornickname = authornickname;
        }

        public int getIsreport() {
            return isreport;
        }

        public void setIsreport(int isreport) {
            this.isreport = isreport;
        }


        /**
         * Rewrites headimg to a full URL on first use. For example, "a.png" becomes BASE_URL +
         * "a.png" and is stored; a second call finds BASE_URL inside it and returns it unchanged.
         * contains searches the whole string, so any value that already holds BASE_URL anywhere is
         * kept as is. The field must be set before this is called.
         */
        public String getHeadimg() {
            String res = KashouRetrofit.BASE_URL;
            if (!headimg.contains(res)) {
                headimg = res + headimg;
            }
            return headimg;
        }

        public int getAuthorID() {
            return authorID;
        }

        public void setAuthorID(int authorID) {
            this.authorID = authorID;
        }

        /**
         * A new relative path set here replaces any URL already expanded, and the next getHeadimg
         * call adds the prefix again.
         */
        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        /**
         * Uses the same one-time prefixing as getHeadimg, applied to vedioUrl and written back
         * into the field. vedioUrl must be set before the call.
         */
        public String getVedioUrl() {
            String res = KashouRetrofit.BASE_URL;
            if (!vedioUrl.contains(res)) {
                vedioUrl = res + vedioUrl;
            }
            return vedioUrl;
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

        /**
         * Uses the same one-time prefixing, applied to vedioImg. The stored value becomes the full
         * URL after the first call.
         */
        public String getVedioImg() {
            String res = KashouRetrofit.BASE_URL;
            if (!vedioImg.contains(res)) {
                vedioImg = res + vedioImg;
            }
            return vedioImg;
        }

        public void setVedioImg(String vedioImg) {
            this.vedioImg = vedioImg;
        }

        public String getArticleID() {
            return articleID;
        }

        public void setArticleID(String articleID) {
            this.articleID = articleID;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Unlike the other URL getters, this builds a new list on every call and prefixes each
         * entry without a contains check. It leaves photoList itself untouched, so edits to the
         * returned list are not kept. For example, ["1.jpg", "2.jpg"] gives [BASE_URL + "1.jpg",
         * BASE_URL + "2.jpg"] each time. A null photoList gives an empty list.
         */
        public List<String> getPhotoList() {
            List<String> temp = new ArrayList<>();
            for (int i=0; photoList != null && i<photoList.size(); i++) {
                temp.add(KashouRetrofit.BASE_URL + photoList.get(i));
            }

            return temp;
        }

        public void setPhotoList(List<String> photoList) {
            this.photoList = photoList;
        }

        /**
         * Returns the stored list itself, so any change made through it is seen by this bean. It
         * can be null if the list was never set.
         */
        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        @Override
        public String toString() {
            return "ArticleDetailBean{" +
                    "authornickname='" + authornickname + '\'' +
                    ", headimg='" + headimg + '\'' +
                    ", vedioUrl='" + vedioUrl + '\'' +
                    ", articleType=" + articleType +
                    ", pulicdate='" + pulicdate + '\'' +
                    ", vedioImg='" + vedioImg + '\'' +
                    ", articleID='" + articleID + '\'' +
                    ", praiseNum=" + praiseNum +
                    ", content='" + content + '\'' +
                    ", photoList=" + photoList +
                    ", commentList=" + commentList +
                    '}';
        }

        /**
         * One comment. The adapter shows nickname as the author and, when replyNickname is not
         * empty, shows replyNickname as the reply target.
         */
        public static class CommentListBean {

            private int id;
            private int articleId;
            private String commentDate;
            private String commentheadimg;
            private int userId;
            private String commentary;
            private String gmtCreate;
            private String gmtModified;
            private String nickname;
            private String softdelete;
            private String replyNickname;
            private int replyUserId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public String getCommentDate() {
                return commentDate;
            }

            public void setCommentDate(String commentDate) {
                this.commentDate = commentDate;
            }

            /**
             * The accessor is named for headimg but reads commentheadimg. It adds BASE_URL once,
             * in the same way as the article's getHeadimg, and writes the full URL back into
             * commentheadimg.
             */
            public String getHeadimg() {
                String res = KashouRetrofit.BASE_URL;
                if (!commentheadimg.contains(res)) {
                    commentheadimg = res + commentheadimg;
                }
                return commentheadimg;
            }

            /**
             * Stores into commentheadimg, so a new relative value gets the prefix again on the
             * next getHeadimg call.
             */
            public void setHeadimg(String headimg) {
                this.commentheadimg = headimg;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getCommentary() {
                return commentary;
            }

            public void setCommentary(String commentary) {
                this.commentary = commentary;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSoftdelete() {
                return softdelete;
            }

            public void setSoftdelete(String softdelete) {
                this.softdelete = softdelete;
            }

            public String getReplyNickname() {
                return replyNickname;
            }

            public void setReplyNickname(String replyNickname) {
                this.replyNickname = replyNickname;
            }

            public int getReplyUserId() {
                return replyUserId;
            }

            public void setReplyUserId(int replyUserId) {
                this.replyUserId = replyUserId;
            }

            @Override
            public String toString() {
                // commentheadimg prints as stored, so it shows the prefix only after getHeadimg
                // has run. commentDate is not included.
                return "CommentListBean{" +
                        "id=" + id +
                        ", articleId=" + articleId +
                        ", userId=" + userId +
                        ", commentary='" + commentary + '\'' +
                        ", commentheadimg='" + commentheadimg + '\'' +
                        ", gmtCreate='" + gmtCreate + '\'' +
                        ", gmtModified='" + gmtModified + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", softdelete='" + softdelete + '\'' +
                        ", replyNickname='" + replyNickname + '\'' +
                        ", replyUserId=" + replyUserId +
                        '}';
            }
        }
    }



    /**
     * Declares no fields, so the data member keeps nothing beyond the object itself.
     */
    public static class DataBean {

    }
}
