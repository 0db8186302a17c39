/*
 * Response wrapper that nests a PageDTO, which holds the total page count and the logo entries of
 * one page. Each entry gives the logo's id, its kind name and its image string.
 */
package com.lanlatra.xlabel.dto.online_data;

import com.lanlatra.xlabel.config.DefaultResult;

import java.util.List;

/**
 * One page of logos of a logo kind.
 */
public class LogoImageData extends DefaultResult {
    private PageDTO page;

    public PageDTO getPage() {
        return page;
    }

    public static class PageDTO {
        private int totalPage;
        private List<ListDTO> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private int logoId;
            private String logoKindName;
            /**
             * Kept as the raw string the response carries.
             */
            private String logoImg;

            public int getLogoId() {
                return logoId;
            }

            public String getLogoKindName() {
                return logoKindName;
            }

            public String getLogoImg() {
                return logoImg;
            }
        }
    }
}
