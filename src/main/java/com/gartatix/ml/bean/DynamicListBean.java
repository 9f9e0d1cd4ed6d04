/*
 * Gson target for one page of the community/list reply. Only likeNumber and isLike have setters,
 * so a like toggled through community/like can be shown locally from its {likeNumber, isLike}
 * reply without reloading the page.
 */
package com.gartatix.ml.bean;

import java.util.List;

/** One page of a community feed. */
public class DynamicListBean {
    private List<ListBean> list;
    /**
     * False means the page just returned is the last, so no further page should be requested.
     */
    private boolean hasMore;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /** A post; isLike 1 liked, 2 not. */
    public static class ListBean {
        private int findId;
        private int userId;
        private String nickName;
        private String icon;
        private String findTextContent;
        private String findImg;
        private int likeNumber;
        private int isLike;

        public int getFindId() {
            return findId;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }

        public String getFindTextContent() {
            return findTextContent;
        }

        public String getFindImg() {
            return findImg;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        /**
         * Meant to be set together with setIsLike from the like reply, so the count and the flag
         * stay in step.
         */
        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }
    }
}
