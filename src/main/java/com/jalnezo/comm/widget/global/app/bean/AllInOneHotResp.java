/*
 * Holds a parsed hot-list answer: BaseResp's code and msg plus data, in which each source's list
 * has its own item type because the sources name their fields differently. No setters exist, so
 * the parser is the only writer. data and each list stay null unless the parser fills them, so
 * readers check before use.
 */
package com.jalnezo.comm.widget.global.app.bean;

import java.util.List;

/** The hot lists of the sources asked for, each as long as asked. */
public class AllInOneHotResp extends BaseResp {
    /**
     * Read it only once getCode shows 200.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * weibo items carry only a keyword.
         */
        private List<WeiboDTO> weibo;
        /**
         * douyin items carry a word rather than a keyword.
         */
        private List<DouyinDTO> douyin;
        /**
         * baidu items add index as a long, which is 0 when unset, and trend as text.
         */
        private List<BaiduDTO> baidu;
        /**
         * zhihu items and bili items both carry a name and a url; bili adds a showname.
         */
        private List<ZhihuDTO> zhihu;
        private List<BiliDTO> bili;

        public List<WeiboDTO> getWeibo() {
            return weibo;
        }

        public List<DouyinDTO> getDouyin() {
            return douyin;
        }

        public List<BaiduDTO> getBaidu() {
            return baidu;
        }

        public List<ZhihuDTO> getZhihu() {
            return zhihu;
        }

        public List<BiliDTO> getBili() {
            return bili;
        }

        public static class WeiboDTO {
            private String keyword;

            public String getKeyword() {
                return keyword;
            }
        }

        public static class DouyinDTO {
            private String word;

            public String getWord() {
                return word;
            }
        }

        public static class BaiduDTO {
            private String keyword;
            /**
             * A primitive, so it reads 0 rather than null when the body leaves it out.
             */
            private long index;
            private String trend;

            public String getKeyword() {
                return keyword;
            }

            public long getIndex() {
                return index;
            }

            public String getTrend() {
                return trend;
            }
        }

        public static class ZhihuDTO {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class BiliDTO {
            private String name;
            private String showname;
            private String url;

            public String getName() {
                return name;
            }

            public String getShowname() {
                return showname;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
