/*
 * Maps each listing category to its list activity class, returned by getValue; erShouJi and
 * peijianShangcheng share ErShoujiActivity.
 */
package com.jalvevex.ant_nest_machinery.zactivity;

public enum EListEnum {
        daiBan(DaiBanActivity.class),
        ZhuShebei(ZhuSheBeiActivity.class),
        erShouJi(ErShoujiActivity.class),
        quanxinSheBei(QuanxinshebeiActivity.class),
        peijianShangcheng(ErShoujiActivity.class),

        WeiXiu(WeiXiuActivity.class),
        jiaYouChe(JiaYouCheActivity.class),
        pingBanChe(PingBanCheActivity.class),
        caiLiao(CaiLiaoActivity.class),
        ZhaTuChe(ZhaTuCheActivity.class);

        Class value;

        EListEnum(Class value) {
                this.value = value;
        }

        public Class getValue() {
                return value;
        }
}
