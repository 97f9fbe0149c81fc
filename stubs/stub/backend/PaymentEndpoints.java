// Stand-in for the SDK maker's payment servers: the game's item list, the payment gateway's check
// of Google Play orders, and Alipay / WeChat Pay orders. The gateway accepts a Play purchase only
// when it is signed with the licence key registered for the game and its payload names the
// account it is credited to. A pay order is refused for a minor whose paid orders this month and
// the item would go over the quota; an order stays unpaid, as when the player leaves the pay page,
// unless a test's own call pays the next one.
package stub.backend;

import com.syvitia.android.sweetmaker_cn.R;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.YearMonth;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentEndpoints implements Backend.Area {
    private static final String CURRENCY = "CNY";
    private static final String CURRENCY_SIGN = "\u00a5";
    /** The game's items: id (also its Google Play SKU) and price. */
    private static final String[][] ITEMS = {{"10001", "6.00"}, {"10002", "30.00"}, {"10003", "68.00"}, {"10004", "128.00"}};

    private static final class Order {
        final String iggId;
        final BigDecimal amount;
        final YearMonth month = YearMonth.now();
        boolean paid;

        Order(String iggId, BigDecimal amount) {
            this.iggId = iggId;
            this.amount = amount;
        }
    }

    /** Base64 licence public key by game id. */
    private final Map<String, String> licenceKeys = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private boolean payNext;

    @Override
    public void register(Backend backend) {
        backend.serve(R.string.igg_payment_url, "/items", this::items);
        backend.serve(R.string.igg_payment_url, "/google_play/order", this::googlePlayOrder);
        backend.serve(R.string.igg_payment_url, "/general_iap/order", this::order);
        backend.serve(R.string.igg_payment_url, "/general_iap/pay", this::payPage);
        backend.serve(R.string.igg_payment_url, "/general_iap/query", this::query);
    }

    /** Registers the game's Google Play licence key, the public half of the key Play signs with. */
    public synchronized void setLicenceKey(String gameId, String base64PublicKey) {
        licenceKeys.put(gameId, base64PublicKey);
    }

    /** Test hook: the player pays the next Alipay or WeChat order. */
    public synchronized void payNextOrder() {
        payNext = true;
    }

    private static String price(String itemId) {
        for (String[] item : ITEMS) {
            if (item[0].equals(itemId)) {
                return item[1];
            }
        }
        return null;
    }

    private static JSONObject refuse(int errCode, String errStr) throws JSONException {
        return Backend.json("errCode", errCode, "errStr", errStr);
    }

    private Object items(Backend.Request request) throws JSONException {
        JSONArray items = new JSONArray();
        for (String[] item : ITEMS) {
            items.put(Backend.json("id", Integer.parseInt(item[0]), "price", item[1], "currency", CURRENCY, "currency_display", CURRENCY_SIGN));
        }
        return Backend.json("errCode", 0, "items", items);
    }

    private synchronized Object googlePlayOrder(Backend.Request request) throws Exception {
        String key = licenceKeys.get(request.param("game_id"));
        String data = request.param("purchase_data");
        if (key == null || !signed(key, data, request.param("data_signature"))) {
            return refuse(1, "signature does not match");
        }
        JSONObject purchase = new JSONObject(data);
        JSONObject payload = new JSONObject(purchase.optString("developerPayload", "{}"));
        if (!payload.optString("igg_id").equals(request.param("igg_id"))) {
            return refuse(2, "payload does not match");
        }
        if (price(purchase.optString("productId")) == null) {
            return refuse(3, "unknown item");
        }
        return Backend.json("errCode", 0, "order_id", purchase.optString("orderId"));
    }

    private static boolean signed(String base64Key, String data, String signature) {
        try {
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64Key))));
            check.update(data.getBytes(StandardCharsets.UTF_8));
            return check.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    private synchronized Object order(Backend.Request request) throws JSONException {
        String price = price(request.param("item_id"));
        if (price == null) {
            return refuse(3, "unknown item");
        }
        String iggId = request.param("igg_id");
        BigDecimal amount = new BigDecimal(price);
        if (request.param("anti_addiction").equals("1")) {
            BigDecimal spent = amount;
            for (Order order : orders.values()) {
                if (order.paid && order.iggId.equals(iggId) && order.month.equals(YearMonth.now())) {
                    spent = spent.add(order.amount);
                }
            }
            if (spent.compareTo(new BigDecimal(request.param("period_cost_quota"))) > 0) {
                return refuse(4, "over the minor's spending limit");
            }
        }
        String orderId = request.param("platform") + "-" + (orders.size() + 1);
        Order order = new Order(iggId, amount);
        order.paid = payNext;
        payNext = false;
        orders.put(orderId, order);
        return Backend.json("errCode", 0, "order_id", orderId);
    }

    private synchronized Object payPage(Backend.Request request) throws JSONException {
        Order order = orders.get(request.param("order_id"));
        return order == null ? refuse(5, "unknown order")
                : Backend.json("errCode", 0, "amount", order.amount.toPlainString(), "currency", CURRENCY, "paid", order.paid);
    }

    private synchronized Object query(Backend.Request request) throws JSONException {
        Order order = orders.get(request.param("order_id"));
        return order == null ? refuse(5, "unknown order") : Backend.json("errCode", 0, "paid", order.paid);
    }
}
