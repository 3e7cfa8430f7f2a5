/*
 * Maps each listing category to the activity class that shows one item's details. erShouJi,
 * quanxinSheBei and peijianShangcheng all open DetailErShoujiActivity. The ten constants have the
 * same names in the same order as EListEnum, so a constant's name or ordinal picks the matching
 * entry in either enum.
 */
package com.jalvevex.ant_nest_machinery.zactivity;

import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailCaiLiaoActivity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailDaiBanActivity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailErShoujiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailJiaYouChActivity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailPingBanCheActivity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailWeiXiuActivity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailZhaTuCheActivity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailZhuSheBeiActivity;

public enum EDetailListEnum {
        daiBan(DetailDaiBanActivity.class),
        ZhuShebei(DetailZhuSheBeiActivity.class),
        erShouJi(DetailErShoujiActivity.class),
        quanxinSheBei(DetailErShoujiActivity.class),
        peijianShangcheng(DetailErShoujiActivity.class),

        WeiXiu(DetailWeiXiuActivity.class),
        jiaYouChe(DetailJiaYouChActivity.class),
        pingBanChe(DetailPingBanCheActivity.class),
        caiLiao(DetailCaiLiaoActivity.class),
        ZhaTuChe(DetailZhaTuCheActivity.class),
        ;
        /**
         * A raw Class, set once by the constructor and returned unchanged by getValue.
         */
        Class value;

        EDetailListEnum(Class value) {
                this.value = value;
        }

        public Class getValue() {
                return value;
        }
}
