/*
 * Stand-in for the app's REST backend, for running and testing the app on this machine.
 * This file answers the user/finance endpoints: balance, deposit orders, withdrawals and history.
 */
package backend;

import backend.BackendServer.Fail;
import backend.Store.Order;
import backend.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class FinanceApi {

    static void register(BackendServer server) {
        Store st = server.store;

        server.on("POST user/finance/get_user_balance", true, r -> {
            JsonObject balance = new JsonObject();
            balance.addProperty("real_amount", r.user.real);
            balance.addProperty("bonus_amount", r.user.bonus);
            balance.addProperty("winning_amount", r.user.winning);
            JsonObject data = new JsonObject();
            data.add("user_balance", balance);
            return data;
        });

        // A deposit is an order with a pending credit; the gateway's result comes back through update_order_status.
        server.on("POST user/finance/deposit", true, r -> {
            double amount = amount(r.s("amount"));
            if (amount <= 0) {
                throw new Fail("amount", "Please enter a valid amount");
            }
            Order o = new Order();
            o.id = String.valueOf(++st.orderSeq);
            o.userId = r.user.id;
            o.amount = amount;
            o.txn = st.addTxn(r.user.id, "0", amount, 0, 0, "0", "Deposit");
            o.txn.addProperty("order_id", o.id);
            st.orders.add(o);
            r.message = "Order created";
            JsonObject data = new JsonObject();
            data.addProperty("order_id", o.id);
            data.addProperty("amount", Store.num(amount));
            return data;
        });

        server.on("POST user/finance/generateTransaction", true, r -> {
            Order o = order(st, r.s("order_id"), r.user);
            o.transactionId = Store.s(o.txn, "transaction_id");
            r.message = "Transaction generated";
            JsonObject data = new JsonObject();
            data.addProperty("transaction_id", o.transactionId);
            data.addProperty("order_id", o.id);
            data.addProperty("txn_amount", Store.num(o.amount));
            return data;
        });

        server.on("POST user/finance/update_order_status", true, r -> {
            Order o = order(st, r.s("order_id"), r.user);
            String status = r.s("status");
            if (o.status != 0) {
                throw new Fail("order_id", "Order already processed");
            }
            if (status.equals("1")) {
                o.status = 1;
                r.user.real += o.amount;
                JsonObject content = new JsonObject();
                content.addProperty("amount", Store.num(o.amount));
                st.notify(r.user.id, "6", "\u20b9{{amount}} has been added to your wallet", content);
                r.message = "Payment successful";
            } else if (status.equals("2")) {
                o.status = 2;
                r.message = "Payment failed";
            } else {
                throw new Fail("status", "Invalid status");
            }
            o.txn.addProperty("status", status);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", o.id);
            data.addProperty("transaction_id", Store.s(o.txn, "transaction_id"));
            data.addProperty("status", status);
            return data;
        });

        server.on("POST user/finance/withdraw", true, r -> {
            User u = r.user;
            double amount = amount(r.s("amount"));
            if (amount <= 0) {
                throw new Fail("amount", "Please enter a valid amount");
            }
            if (amount > u.winning) {
                throw new Fail("amount", "Withdraw amount is more than your winning amount");
            }
            u.winning -= amount;
            st.addTxn(u.id, "1", 0, 0, amount, "0", r.s("withdraw_method").equals("2") ? "Withdrawal to Paytm" : "Withdrawal to bank");
            JsonObject content = new JsonObject();
            content.addProperty("amount", Store.num(amount));
            st.notify(u.id, "7", "Your withdrawal request of \u20b9{{amount}} has been received", content);
            r.message = "Withdraw request submitted";
            JsonObject data = new JsonObject();
            data.addProperty("amount", Store.num(amount));
            data.addProperty("winning_amount", u.winning);
            return data;
        });

        server.on("POST user/finance/get_transaction_history", true, r -> {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject t : st.transactions) {
                if (Store.s(t, "user_id").equals(r.user.id)) {
                    own.add(0, t);
                }
            }
            own.sort((a, b) -> Store.s(b, "date_added").compareTo(Store.s(a, "date_added")));
            int offset = UserApi.number(r.s("offset"), 0), limit = UserApi.number(r.s("limit"), 10);
            JsonArray list = new JsonArray();
            for (int i = offset; i < Math.min(own.size(), offset + limit); i++) {
                list.add(own.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("transaction_history", list);
            data.addProperty("total", own.size());
            data.addProperty("offset", offset + list.size());
            data.addProperty("is_load_more", offset + list.size() < own.size());
            return data;
        });
    }

    private static Order order(Store st, String id, User u) {
        for (Order o : st.orders) {
            if (o.id.equals(id) && o.userId.equals(u.id)) {
                return o;
            }
        }
        throw new Fail("order_id", "Order not found");
    }

    private static double amount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
