package com.jalnezo.comm.widget.global.app.bean;

import java.util.List;

/** A body of BingImageApi.fetchTodayImage (format js): the archive's images asked for, the newest first. */
public class BingTodayImgResp {
    /**
     * null when the body has no images.
     */
    private List<ImagesBean> images;

    public List<ImagesBean> getImages() {
        return images;
    }

    public static class ImagesBean {
        /** The day the image is Bing's picture of, as yyyyMMdd. */
        private String startdate;
        /** The picture's address, relative to Bing's. */
        private String url;
        private String title;
        private String copyright;

        public String getStartdate() {
            return startdate;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getCopyright() {
            return copyright;
        }
    }
}
