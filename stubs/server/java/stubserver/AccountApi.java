// Stand-in for the app's backend, which can't be had: the account screens of the mine tab
// (real-name certification, nickname, region and avatar, the function introduction, the team and the share link).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.StubServer.Api;
import stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.obj;
import static stubserver.Store.s;

final class AccountApi {

    static void register(Map<String, Api> routes) {
        routes.put("idCard/check", r -> {
            JsonObject u = r.user();
            String name = r.need("realname", "请输入真实姓名"), idCard = r.need("idcard", "请输入身份证号");
            if (!idCard.matches("\\d{17}[\\dXx]")) throw Fail.of("身份证号格式不正确");
            if ("是".equals(s(u, "is_check_card"))) throw Fail.of("您已完成认证,无需重复提交");
            u.addProperty("real_name", name);
            u.addProperty("idcard", idCard.toUpperCase());
            u.addProperty("is_check_card", "是");
            return new JsonPrimitive("实名认证成功");
        });
        routes.put("user/updateNickname", r -> {
            JsonObject u = r.user();
            u.addProperty("nickname", r.need("nickname", "请输入昵称"));
            return new JsonPrimitive("修改成功");
        });
        routes.put("user/updateAddress", r -> {
            JsonObject u = r.user();
            u.addProperty("address", r.need("address", "请选择所在地区"));
            return new JsonPrimitive("修改成功");
        });
        // The picture is stored as aliYunOss/upload stores it; its URL becomes the avatar.
        routes.put("user/updateIcon", r -> {
            JsonObject u = r.user();
            r.params.put("directory", "avatar");
            String url = routes.get("aliYunOss/upload").call(r).getAsString();
            u.addProperty("avatar", url);
            return new JsonPrimitive(url);
        });
        routes.put("user/activityIntro", r -> new JsonPrimitive(s(r.st.config, "activityIntro")));
        // The team: the users who gave this user's mobile as their inviter.
        routes.put("spreadAwards/list", r -> {
            String me = s(r.user(), "mobile");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : r.st.users) {
                if (s(o, "inviter_mobile").equals(me)) {
                    rows.add(obj("nickname", s(o, "nickname"), "mobile", s(o, "mobile"), "create_time", s(o, "create_time")));
                }
            }
            return Store.arr(rows);
        });
        routes.put("user/share_url", r -> new JsonPrimitive(r.st.base + "share?invite_code=" + s(r.user(), "invite_code")));
    }
}
