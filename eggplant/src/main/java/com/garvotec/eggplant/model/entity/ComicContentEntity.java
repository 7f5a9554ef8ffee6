/*
 * Holds the pages of a comic chapter; each ContentsBean carries the image URL or path of one page.
 */
package com.garvotec.eggplant.model.entity;

public class ComicContentEntity {

    /** One page of a comic chapter. */
    public static class ContentsBean {

        private String url;

        public ContentsBean(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
