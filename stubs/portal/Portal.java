/*
 * Stand-in for the recharge portal, written for this project: the app calls
 * http://recharge-portal.example/, http://service.example/ and http://billpay.example/ (paths under
 * /ReCharge/), and no such server can be had here. This small server answers those paths for all
 * three hosts, computing every answer from the data below and the request. The app reaches it with its
 * URLs unchanged when the JVM's http.proxyHost / http.proxyPort point at it.
 * Run: java stubs/portal/Portal.java [port]   (default 8089)
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Portal {

    // mobile, PIN, name, type, AddharNo, PanNo, GSTNo (null: missing), balance
    static final String[][] USERS = {
            {"9876543210", "1234", "Ravi Kumar", "user", "123412341234", "ABCDE1234F", null, "500"},
            {"9876500001", "1111", "Suresh Patil", "FOS", "432143214321", null, "27ABCDE1234F1Z5", "1000"},
            {"9876500002", "2222", "Meena Shah", "Distributor", null, null, "27PQRSX5678K1Z2", "50"},
    };
    // user type, service, commission (%), surcharge (Rs.)
    static final String[][] COMMISSIONS = {
            {"user", "Airtel", "2.5", "0"}, {"user", "Vodafone", "3", "0"}, {"user", "BSNLLANDLINE", "0", "5"},
            {"Distributor", "Airtel", "3", "0"}, {"Distributor", "MSEDCLimited", "0", "10"},
    };
    // operator, amount, description
    static final String[][] PLANS = {
            {"Airtel", "199", "1.5 GB/day, unlimited calls, 28 days"},
            {"Airtel", "399", "2.5 GB/day, unlimited calls, 56 days"},
            {"Jio", "239", "1.5 GB/day, unlimited calls, 28 days"},
            {"AirtelPostpaid", "499", "75 GB, unlimited calls, monthly rental"},
    };
    public static final String NEWS = "Pay electricity bills through MSEDCL with no surcharge this week";

    private final Map<String, String[]> users = new LinkedHashMap<>();
    private final Map<String, Double> balances = new HashMap<>();
    private final List<Map<String, String>> transactions = new ArrayList<>();
    private int nextId = 1001;
    private HttpServer server;

    public static Portal start(int port) throws IOException {
        Portal portal = new Portal();
        for (String[] user : USERS) {
            portal.users.put(user[0], user);
            portal.balances.put(user[0], Double.valueOf(user[7]));
        }
        portal.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        portal.server.createContext("/", portal::handle);
        portal.server.start();
        return portal;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Portal portal = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in portal on 127.0.0.1:" + portal.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String path = exchange.getRequestURI().getPath();
        String body;
        int code = 200;
        synchronized (this) {
            if (path.startsWith("/ReCharge/AndroidApi.asmx/")) {
                body = api(path.substring("/ReCharge/AndroidApi.asmx/".length()), params);
            } else if (path.equals("/ReCharge/APIs.aspx")) {
                body = message(params);
            } else if (path.equals("/ReCharge/") || path.equals("/ReCharge")) {
                body = "Recharge portal: mobile recharges and bill payments";
            } else {
                body = "Not found";
                code = 404;
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Why the user with this mobile number and PIN is refused, or null
    private String refusal(String mobile, String pin) {
        String[] user = users.get(mobile);
        if (user == null) {
            return "Mobile number not registered";
        }
        return user[1].equals(pin) ? null : "Invalid PIN";
    }

    private String api(String method, Map<String, String> params) {
        String mobile = params.get("MobileNo");
        String refusal = refusal(mobile, params.get("PinNo"));
        if (refusal != null) {
            return "{\"Status\":\"False\",\"Message\":" + quote(refusal) + ",\"Data\":null}";
        }
        String[] user = users.get(mobile);
        List<String> data = new ArrayList<>();
        switch (method) {
            case "GetUserInfo":
                return answer(object("MobileNo", user[0], "Name", user[2], "UserType", user[3], "AddharNo", user[4],
                        "PanNo", user[5], "GSTNo", user[6], "Balance", money(balances.get(mobile))));
            case "CommissionList":
                for (String[] row : COMMISSIONS) {
                    if (row[0].equals(user[3])) {
                        data.add(object("ServiceName", row[1], "Commission", row[2], "SurCharge", row[3]));
                    }
                }
                break;
            case "PlanList":
                for (String[] row : PLANS) {
                    if (row[0].equalsIgnoreCase(params.get("Operator"))) {
                        data.add(object("Amount", row[1], "Description", row[2]));
                    }
                }
                break;
            case "LastTransaction":
                int size = parseInt(params.get("PageSize"), 10);
                for (int i = transactions.size() - 1; i >= 0 && data.size() < size; i--) {
                    Map<String, String> transaction = transactions.get(i);
                    if (transaction.get("Owner").equals(mobile)) {
                        List<String> fields = new ArrayList<>();
                        for (Map.Entry<String, String> field : transaction.entrySet()) {
                            if (!field.getKey().equals("Owner")) {
                                fields.add(field.getKey());
                                fields.add(field.getValue());
                            }
                        }
                        data.add(object(fields.toArray(new String[0])));
                    }
                }
                break;
            default:
                return "{\"Status\":\"False\",\"Message\":\"Unknown method " + method + "\",\"Data\":null}";
        }
        return answer("[" + String.join(",", data) + "]");
    }

    // APIs.aspx: the messages news, FORGOT, RC, LL and BP, answered in plain text
    private String message(Map<String, String> params) {
        String mobile = params.get("Mob");
        String[] words = params.getOrDefault("message", "").trim().split("\\s+");
        String command = words[0].toUpperCase(Locale.ROOT);
        if (command.equals("FORGOT")) {
            return users.containsKey(mobile)
                    ? "Your PIN has been sent by SMS to your registered mobile number " + mobile
                    : "Mobile number not registered";
        }
        if (command.equals("NEWS") && words.length == 2) {
            String refusal = refusal(mobile, words[1]);
            return refusal != null ? refusal : NEWS;
        }
        // RC operator mobile amount PIN | LL operator mobile amount PIN account | BP operator account amount PIN cycle unit
        if ((command.equals("RC") && words.length == 5) || (command.equals("LL") && words.length == 6)
                || (command.equals("BP") && words.length == 7)) {
            String refusal = refusal(mobile, words[4]);
            if (refusal != null) {
                return "Request refused: " + refusal;
            }
            double amount;
            try {
                amount = Double.parseDouble(words[3]);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                return "Request refused: Invalid amount " + words[3];
            }
            double opening = balances.get(mobile);
            boolean paid = amount <= opening;
            double closing = paid ? opening - amount : opening;
            balances.put(mobile, closing);
            String id = String.valueOf(nextId++);
            String reason = paid ? "" : "Insufficient balance";
            Map<String, String> transaction = new LinkedHashMap<>();
            transaction.put("Owner", mobile);
            transaction.put("RechargeId", id);
            transaction.put("ServiceName", words[1]);
            transaction.put("MobileNo", words[2]);
            transaction.put("Amount", words[3]);
            transaction.put("Status", paid ? "Success" : "Failure");
            transaction.put("Reason", reason);
            transaction.put("RechargeType", command);
            transaction.put("OpeningBal", money(opening));
            transaction.put("ClosingBal", money(closing));
            transaction.put("Source", params.getOrDefault("source", ""));
            transaction.put("CreatedDate", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
            transactions.add(transaction);
            return (paid ? "Success" : "Failure: " + reason) + ". " + words[1] + " " + words[2] + " Rs." + words[3]
                    + ", Txn ID " + id + ", balance Rs." + money(closing);
        }
        return "Invalid message format";
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String answer(String data) {
        return "{\"Status\":\"True\",\"Message\":\"Success\",\"Data\":" + data + "}";
    }

    // A JSON object of the given names and values; a null value is JSON null
    private static String object(String... namesAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(quote(namesAndValues[i])).append(':').append(quote(namesAndValues[i + 1]));
        }
        return json.append('}').toString();
    }

    private static String quote(String value) {
        if (value == null) {
            return "null";
        }
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
