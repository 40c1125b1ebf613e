/*
 * Read-only mapping of a response: resultState and msg sit beside a list of DataBean groups, each
 * with a parent type name and its SonListBean entries. There are no setters or constructors, so
 * the fields are filled by whatever deserializes the response. Any field missing from the response
 * stays null.
 */
package com.quadevan.carwash.entity;

import java.util.List;

/**
 * 添加订单时可选的服务：按一级类型分组，每组是该类型下已上架、已审核的服务
 */
public class IndentPopEndity {

    private String resultState;
    private String msg;
    private List<DataBean> data;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String parentTypeName;
        private List<SonListBean> sonList;

        public String getParentTypeName() {
            return parentTypeName;
        }

        public List<SonListBean> getSonList() {
            return sonList;
        }

        public static class SonListBean {

            /**
             * All four values, price included, are Strings, so callers have to parse the price
             * themselves.
             */
            private String projectId;
            private String serviceName;
            private String servicePrice;
            private String imgTag;

            public String getProjectId() {
                return projectId;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getServicePrice() {
                return servicePrice;
            }

            public String getImgTag() {
                return imgTag;
            }
        }
    }
}
