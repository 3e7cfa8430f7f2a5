/*
 * Holds the recharge choices as a list of flow rows under data. The fields have no setters, so
 * they are set only reflectively, for example by Gson, and stay null otherwise.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * The amounts offered for a recharge.
 */
public class RechargeFlowCheckBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FlowsBean> flows;

        public List<FlowsBean> getFlows() {
            return flows;
        }

        public static class FlowsBean {
            /**
             * Every row value, v and p included, is kept as text; parse before any arithmetic.
             */
            private String id;
            private String v;
            private String inprice;
            private String p;

            public String getId() {
                return id;
            }

            public String getV() {
                return v;
            }

            public String getInprice() {
                return inprice;
            }

            public String getP() {
                return p;
            }
        }
    }
}
