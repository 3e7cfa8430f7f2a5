package stubserver;

import com.google.gson.JsonObject;

import static stubserver.Store.find;
import static stubserver.Store.s;

/**
 * Test-only: what the payment provider's notification would do to the backend stand-in. Nothing outside the tests
 * sends it, so outside the tests every payment stays unpaid.
 */
public final class PaymentHooks {

    private PaymentHooks() {
    }

    /** A recharge order id makes its user a member; a goods order id or pay code marks that order paid. */
    public static boolean completePayment(StubServer server, String idOrCode) {
        Store store = server.store;
        synchronized (store) {
            for (JsonObject r : store.recharges) {
                if (s(r, "id").equals(idOrCode) && s(r, "status").equals("UNPAID")) {
                    r.addProperty("status", "PAID");
                    find(store.users, s(r, "user_id")).addProperty("is_member", "是");
                    return true;
                }
            }
            for (JsonObject g : store.goods) {
                boolean match = s(g, "id").equals(idOrCode) || s(g, "pay_code").equals(idOrCode);
                if (match && !s(g, "offer_id").isEmpty() && OrderApi.status(g).equals("OFFERED")) {
                    g.addProperty("order_status", "PAYED");
                    return true;
                }
            }
            return false;
        }
    }

    /** Makes a user a member, as a paid membership would. */
    public static void setMember(StubServer server, String mobile) {
        synchronized (server.store) {
            server.store.userByMobile(mobile).addProperty("is_member", "是");
        }
    }
}
