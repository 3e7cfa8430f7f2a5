/*
 * Robolectric tests for the eight publish forms, each opened from its list through the 发布 tip. A
 * data table, FORMS, drives one generic loop: run parses each step's action and delegates to pick,
 * map and pictures, which answer the form's dialogs and started activities as a user or the device
 * would. The form field is set by openForm and read by every helper, so openForm must come first.
 * After a release the new listing must head the list, and assertShows, given the expected picture
 * count and field text, checks its detail. Further tests cover a refused contact number followed
 * by a second release and the rental form's payment-type explanations.
 */
package com.jalvevex.ant_nest_machinery.zactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.AppTestBase;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.TestUsers;
import com.jalvevex.ant_nest_machinery.activity.address.AddressSelectMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static com.jalvevex.ant_nest_machinery.zactivity.CategoryListTest.rows;
import static com.jalvevex.ant_nest_machinery.zactivity.DetailOfferTest.assertShows;
import static com.jalvevex.ant_nest_machinery.zactivity.DetailOfferTest.forgetStarted;
import static com.jalvevex.ant_nest_machinery.zactivity.DetailOfferTest.listView;
import static com.jalvevex.ant_nest_machinery.zactivity.DetailOfferTest.start;
import static com.jalvevex.ant_nest_machinery.zactivity.DetailOfferTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The eight publish forms, opened from their lists (issue 7, jobs 3 and 4). Each form's steps run in its order:
 * "toast: action" first taps 发布 with the form filled so far and expects the toast of the field the action then fills
 * (no toast: an optional field). Actions: text ID VALUE, radio LABEL, tap ID, pick ID (option indices, a date y-m-d
 * or a year, through the picker's dialog), map ID [ADDRESS] (AddressSelectMapActivity), pictures N (as the device's
 * picker returns them). A complete form is released; the list then shows it first and its detail shows what was entered.
 */
public class PublishFormTest extends AppTestBase {

    /**
     * The form under test, replaced for each list and read by view, tap, run, pick, map and
     * pictures.
     */
    private FragmentActivity form;

    /**
     * Each row holds the list activity, its ordered steps, a count equal to the row's pictures
     * step, and the expected detail as key=value pairs joined by |. A step can repeat a field to
     * test a check: in the rental row the end date 2030-08-01 lies before the begin date
     * 2030-08-10, so the next 发布 expects the date-order toast and that step sets 2030-08-12. The
     * DaiBan row expects money=1440.00, which equals 3 days times 480.
     */
    private static final Object[][] FORMS = {
            {CaiLiaoActivity.class, new String[]{"请选择材料类型: pick cailiaotype 3", "请选择地区: pick ll_area 0 1",
                    "请选择材料地点: map address_iv 洛阳市涧西区建材市场", "请填写材料报价: text price 90元/吨",
                    "请填写联系电话: text telphone 13900000001", "请选择结款方式: radio 月结", ": text explain 中砂300吨",
                    "请上传图片: pictures 2"},
                    2, "type=砂石料|price=90元/吨|address=洛阳市涧西区建材市场|pay_type=月结|detail=中砂300吨|contact_number=13900000001"},
            {DaiBanActivity.class, new String[]{"请填写设备名称: text device_name 龙工LG6225挖掘机",
                    "请填写设备型号: text device_type LG6225", "请选择施工地点: pick ll_area 0 1",
                    "请选择具体地址: map address_iv 洛阳市涧西区天津路", "请选择施工类型: pick work_type 1", ": text other 自带破碎锤",
                    "请填写开始日期: pick ll_begindate 2030-07-01", "请填写结束日期: pick ll_enddate 2030-07-03",
                    "请填写施工天数: text days 3", "请选择是否需要破碎: radio 是", "请输入代班工资: text pay1 .",
                    "请输入代班工资: text pay1 480",
                    "请上传设备图片: pictures 1"},
                    1, "device_name=龙工LG6225挖掘机|device_type=LG6225|address=洛阳市涧西区天津路|work_type=破碎作业|demand=自带破碎锤"
                    + "|date=2030.07.01-2030.07.03|date_number=3|is_break=是|price=480元/天|money=1440.00"},
            {ErShoujiActivity.class, new String[]{"请勾选图片提示信息!: tap login_remember_pwd_ll",
                    "请选择您的机械类型: pick ll_machinetype 1", "请选择您的品牌类型: pick ll_labeltype 2",
                    "请填写您的设备型号: pick device_type 4", "请选择地区: pick ll_area 0 1", ": pick ll_date 2024-05-30",
                    ": pick ll_year 2019", ": text hours 3600", "请填写价格: text price 19.8", ": text contact 刘先生",
                    ": text telphone 13900000003", ": text descrip 一手车", "请上传设备图片: pictures 3"},
                    3, "title=柳工 856H|price=19.8万|machinetype=装载机|labeltype=柳工|device_type=856H|area=河南省洛阳市"
                    + "|tv_date=2024.05.30|tv_year=2019年|hours=3600小时|contact=刘先生"},
            {JiaYouCheActivity.class, new String[]{"请选择地区: pick ll_area 0 1", "请选择加油地点: map address_iv",
                    "请选择机械类型: pick machinetype 2", "请填写加油量: text amount 250", "请填写联系电话: text telphone 13900000004",
                    "请填写现场联系人: text contact 周师傅", ": text price 7.8", "请上传图片: pictures 1"},
                    1, "machinetype=推土机|address=河南省郑州市|count=250升|contact_nember=13900000004|contact=周师傅|price=7.8元/升"},
            {PingBanCheActivity.class, new String[]{"请选择您的机械类型: pick machinetype 0",
                    "请填写您的机械型号: text device_type PC200-8", "请选择地区: pick ll_area 0 1",
                    "请选择您的详细出发地点: map address_iv 洛阳市西工区", "请选择您的详细目的地点: map address_iv1 郑州市金水区",
                    "请填写大约公里数: text kilometre 130", "请填写参考价: text price 12", "请选择结款方式: radio 现结",
                    ": text explain 需17米平板", ": text contact 孙师傅", ": text telphone 13900000005", ": pictures 2"},
                    2, "type=挖掘机|no=PC200-8|begin_address=洛阳市西工区|end_address=郑州市金水区|distance=130|price=12元/公里"
                    + "|pay_type=现结|detail=需17米平板|contact=孙师傅|contact_number=13900000005"},
            {ZhuSheBeiActivity.class, new String[]{"请选择地区: pick ll_area 0 1", "请选择您的施工地点: map address_iv 洛阳市老城区",
                    "请选择您的机械类型: pick machinetype 4", ": text device_type 25吨", "请填写需租机械的数量: text amount 2",
                    "请选择机械进场时间: pick ll_begindate 2030-08-10", "请选择机械最迟进场时间: pick ll_enddate 2030-08-01",
                    "请开始日期不能大于结束日期: pick ll_enddate 2030-08-12", ": text pay 按台班计算",
                    "请选择结款方式: radio 合同约定", "请填写联系人: text contact 吴经理", "请填写联系电话: text telphone 13900000006",
                    "请填写您的价格: text price 2500", ": text special 无", ": text explain 钢结构吊装", "请填写详情描述: text descrip 厂房吊装",
                    "请上传设备图片: pictures 1"},
                    1, "detail=厂房吊装|type=起重机|no=25吨|count=2台|price=2500元/台班|address=洛阳市老城区|date=2030.08.10-2030.08.12"
                    + "|last_date=2030.08.12|money=按台班计算|pay_type=合同约定|special_tool=无|special_explain=钢结构吊装|contact=吴经理"
                    + "|contact_number=13900000006"},
            {WeiXiuActivity.class, new String[]{"请填写设备型号: text device_type 徐工XE60挖掘机", ": pick ll_year 2017",
                    "请选择地区: pick ll_area 0 1", "请选择维修地点: map address_iv 洛阳市伊滨区", "请选择急需维修还是预约维修: radio 预约维修",
                    "请填写联系人姓名: text contact 郑师傅", "请填写联系电话: text telphone 13900000007",
                    "请简单描述一下故障情况: text remark 回转无力", "请上传图片: pictures 1"},
                    1, "no=徐工XE60挖掘机|year=2017年|address=洛阳市伊滨区|server_type=预约维修|contact=郑师傅|contact_number=13900000007"
                    + "|detail=回转无力"},
            {ZhaTuCheActivity.class, new String[]{"请选择您的机械类型: pick machinetype 6", "请填写您的机械型号: pick device_type 2",
                    "请填写您的货箱尺寸: text size 6.8米", "请选择地区: pick ll_area 0 1",
                    "请选择您的详细出发地点: map address_iv 洛阳市涧西区工地", "请选择您的详细目的地点: map address_iv1 洛阳市孟津区消纳场",
                    "请填写大约公里数: text kilometre 25", "请填写参考价: text price 9", "请选择结款方式: radio 月结",
                    ": text explain 夜间运输", ": text contact 冯老板", ": text telphone 13900000008", ": pictures 2"},
                    2, "type=自卸车|no=东风天龙|size=6.8米|begin_address=洛阳市涧西区工地|end_address=洛阳市孟津区消纳场|distance=25"
                    + "|price=9元/公里|pay_type=月结|detail=夜间运输|contact=冯老板|contact_number=13900000008"},
    };

    @Test
    public void eachFormRefusesItsMissingFieldsInOrderThenPublishesWhatTheDetailShows() throws IOException {
        // Logged in before any list opens, since the 发布 tip checks login and certification.
        TestUsers.login("13800000001");
        for (Object[] f : FORMS) {
            @SuppressWarnings("unchecked")
            FragmentActivity list = Robolectric.buildActivity((Class<? extends FragmentActivity>) f[0]).setup().get();
            waitFor("the list", () -> rows(listView(list)).getCount() > 0);
            // Baseline for the one-row growth checked after the release.
            int listed = rows(listView(list)).getCount();
            form = openForm(list);
            for (String step : (String[]) f[1]) {
                // The limit of 2 splits only at the first ": "; an empty toast part marks an
                // optional field that is filled without a tap.
                String[] toastAndAction = step.split(": ", 2);
                if (!toastAndAction[0].isEmpty()) {
                    // Resetting first ties the latest toast to this tap alone; a tap that raises
                    // no toast leaves null and fails the assertion, which names the step.
                    ShadowToast.reset();
                    tap(R.id.push);
                    assertEquals(step, toastAndAction[0], ShadowToast.getTextOfLatestToast());
                }
                run(toastAndAction[1]);
            }
            tap(R.id.push);
            // The form finishing marks a release; a refused release leaves it open, and the wait
            // fails.
            waitFor("the release", form::isFinishing);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

            waitFor("the new listing in the list", () -> rows(listView(list)).getCount() == listed + 1);
            // Row 0 must be the new listing, since the list shows it first.
            assertShows(tapRow(list, 0, null), (int) f[2], (String) f[3]);
        }
    }

    /**
     * The stand-in refuses a contact number that is no mobile number; the form, published again with it corrected,
     * sends only the pictures of its new upload, not also those of the refused try.
     */
    @Test
    public void publishingAgainAfterARefusedReleaseSendsOnlyTheNewUploadsPictures() throws IOException {
        TestUsers.login("13800000001");
        FragmentActivity list = Robolectric.buildActivity(CaiLiaoActivity.class).setup().get();
        waitFor("the list", () -> rows(listView(list)).getCount() > 0);
        int listed = rows(listView(list)).getCount();
        form = openForm(list);
        for (String step : (String[]) FORMS[0][1]) {
            // Fills the whole material form without 发布 taps, using a ten-digit number; only the
            // telphone step contains the replaced text.
            run(step.split(": ", 2)[1].replace("13900000001", "1390000000"));
        }
        ShadowToast.reset();
        tap(R.id.push);
        waitFor("the refusal", () -> "请填写正确的联系电话".equals(ShadowToast.getTextOfLatestToast()));
        // Only the number is corrected and no pictures are added again.
        run("text telphone 13900000001");
        tap(R.id.push);
        waitFor("the release", form::isFinishing);
        waitFor("the new listing in the list", () -> rows(listView(list)).getCount() == listed + 1);
        // The expected picture count stays at FORMS[0][2], which is 2, so the detail must not also
        // hold the pictures sent with the refused release.
        assertShows(tapRow(list, 0, null), (int) FORMS[0][2], (String) FORMS[0][3]);
    }

    @Test
    public void theRentalFormsPaymentTypesShowTheirExplanation() {
        TestUsers.login("13800000001");
        ZhuSheBeiActivity list = Robolectric.buildActivity(ZhuSheBeiActivity.class).setup().get();
        form = openForm(list);
        // Each pair holds a radio button's id name and the exact message its alert must show.
        String[][] types = {{"pay_type_contract_rb", "合同约定：租金按双方签订的合同约定结算，机械进场后按合同条款分期或一次付清。"},
                {"pay_type_appointment_rb", "预约时间：租金在预约的进场时间前由发布者通过平台付款，完工确认后平台结算给接单人。"}};
        for (String[] t : types) {
            // The previous dialog is kept so the wait can tell a newly shown alert by identity.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            view(t[0]).performClick();
            waitFor("the explanation", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
            assertEquals(t[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }

    /** Taps the list's 发布 tip (login and certification are checked) and opens the form it starts. */
    private static FragmentActivity openForm(FragmentActivity list) {
        forgetStarted(list);
        list.findViewById(R.id.top_right_rl).performClick();
        // peek leaves the intent queued; getNextStartedActivity then consumes it, and start builds
        // the form activity from it.
        waitFor("the form to start", () -> shadowOf(list).peekNextStartedActivity() != null);
        return start(shadowOf(list).getNextStartedActivity());
    }

    private View view(String id) {
        // Resolves the id names used in FORMS at run time; an unknown name gives 0, which matches
        // no view.
        return form.findViewById(form.getResources().getIdentifier(id, "id", form.getPackageName()));
    }

    /** A frame passes between two taps (ButterKnife's clicks ignore a second tap within one). */
    private void tap(int id) {
        // Idling runs pending main-looper work, so the frame between two taps passes before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(id).performClick();
    }

    private void run(String action) throws IOException {
        // The limit of 3 keeps text values with spaces whole and keeps all pick values in a[2],
        // which pick splits again.
        String[] a = action.split(" ", 3);
        switch (a[0]) {
            case "text":
                ((EditText) view(a[1])).setText(a[2]);
                break;
            case "tap":
                // Resolves the view by name and passes its id to tap, so it idles first like any
                // other tap.
                tap(view(a[1]).getId());
                break;
            case "radio":
                // Expects a view named radiogroup whose children are all TextViews, and clicks
                // each child whose label matches.
                ViewGroup group = (ViewGroup) view("radiogroup");
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (a[1].equals(((TextView) group.getChildAt(i)).getText().toString())) {
                        group.getChildAt(i).performClick();
                    }
                }
                break;
            case "pick":
                pick(view(a[1]), a[2].split(" "));
                break;
            case "map":
                // Without an address a has two parts, so null keeps the located one; the JiaYouChe
                // row relies on this and expects address=河南省郑州市.
                map(view(a[1]), a.length > 2 ? a[2] : null);
                break;
            case "pictures":
                pictures(Integer.parseInt(a[1]));
                break;
            default:
                throw new AssertionError(action);
        }
    }

    /** Taps the field and sets the wheels (or date) of the picker dialog it opens, then confirms. */
    private void pick(View field, String[] values) {
        // As in the payment-type test, the new picker is recognised by being a different latest
        // dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        field.performClick();
        waitFor("the picker of " + field, () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view decides the case: a DatePicker, one NumberPicker, or a group of
        // NumberPickers set wheel by wheel.
        View content = shadowOf(picker).getView();
        if (content instanceof DatePicker) {
            // Months are zero-based in updateDate, so 2030-07-01 becomes updateDate(2030, 6, 1).
            String[] ymd = values[0].split("-");
            ((DatePicker) content).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        } else if (content instanceof NumberPicker) {
            ((NumberPicker) content).setValue(Integer.parseInt(values[0]));
        } else {
            // Values go to the wheels in child order: "0 1" for ll_area sets the first wheel to 0
            // and the second to 1.
            for (int i = 0; i < values.length; i++) {
                ((NumberPicker) ((ViewGroup) content).getChildAt(i)).setValue(Integer.parseInt(values[i]));
            }
        }
        // Confirming with the positive button applies the values, and idling lets the dialog's
        // listener update the form before the next step.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the map button; once AddressSelectMapActivity shows the located province and city (the default fix) and
     * pre-fills them, enters the address (none: keeps the located one) and hands its answer back.
     */
    private void map(View button, String address) {
        button.performClick();
        // The same request intent starts the map activity and is later passed to receiveResult, so
        // the form receives the answer for the request it made.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        AddressSelectMapActivity map = Robolectric.buildActivity(AddressSelectMapActivity.class, request).setup().get();
        TextView position = map.findViewById(R.id.address_select_position_tv);
        waitFor("the location", () -> position.length() > 0);
        // The located fix and the prefilled text are checked before the address is typed.
        assertEquals("河南省郑州市（34.7466，113.6254）", position.getText().toString());
        EditText field = map.findViewById(R.id.address_select_et);
        assertEquals("河南省郑州市", field.getText().toString());
        if (address != null) {
            field.setText(address);
        }
        map.findViewById(R.id.address_select_confirm_btn).performClick();
        // Delivers the map activity's own result code and intent to the form.
        shadowOf(form).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** Taps 添加图片 and answers as the device's picker does: file Uris of small PNGs. */
    private void pictures(int count) throws IOException {
        form.findViewById(R.id.add_img).performClick();
        // The picker request is consumed so the form can receive the result for it.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        // The first file creates the ClipData and later ones are added to it; a count of 0 would
        // leave no ClipData yet still answer RESULT_OK.
        for (int i = 0; i < count; i++) {
            File png = File.createTempFile("pick", ".png");
            png.deleteOnExit();
            // Each file is a real 24 by 16 RGB PNG, so code reading the Uri gets a decodable
            // image.
            ImageIO.write(new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB), "png", png);
            if (i == 0) {
                data.setClipData(ClipData.newRawUri("", Uri.fromFile(png)));
            } else {
                data.getClipData().addItem(new ClipData.Item(Uri.fromFile(png)));
            }
        }
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, data);
    }
}
