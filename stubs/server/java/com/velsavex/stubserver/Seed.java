/*
 * Stands in for the database behind the store's REST server, its account service and its update
 * server: the shape of stubs/server/seed.json (field names are the file's keys), read once per
 * StubServer and then changed in memory by the requests it answers.
 */
package com.velsavex.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.util.List;

class Seed {
    Account account;
    BankCard bank_card;
    List<String> banks;
    List<Staff> staffs;
    List<Group> groups;
    List<Product> products;
    List<Order> orders;
    List<Financial> financials;
    List<Version> app_versions;

    static Seed load(Path file) throws IOException {
        Seed seed;
        try (Reader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        LocalDateTime now = LocalDateTime.now();
        for (Order o : seed.orders) {
            o.resolve(now);
            for (Pack p : o.packages) {
                p.resolve(now);
            }
        }
        for (Financial f : seed.financials) {
            f.resolve(now);
        }
        return seed;
    }

    /**
     * A time kept as an offset from when the server starts: days_ago (0 today, 1 yesterday...) or
     * months_ago with a day of that month, plus a time of day. A time later today than now is
     * squeezed into the part of today that has passed, keeping the seed's order.
     */
    static class When {
        Integer days_ago;
        Integer months_ago;
        Integer day;
        String time;
        transient LocalDateTime at;

        void resolve(LocalDateTime now) {
            LocalDate date;
            if (months_ago != null) {
                YearMonth month = YearMonth.from(now).minusMonths(months_ago);
                date = month.atDay(Math.min(day, month.lengthOfMonth()));
            } else {
                date = now.toLocalDate().minusDays(days_ago == null ? 0 : days_ago);
            }
            LocalTime t = LocalTime.parse(time);
            at = date.atTime(t);
            if (at.isAfter(now)) {
                long passed = Duration.between(date.atStartOfDay(), now).getSeconds();
                at = date.atStartOfDay().plusSeconds(passed * t.toSecondOfDay() / 86400);
            }
        }
    }

    static class Account {
        String user_name;
        String password;
        String supplier_name;
        List<String> abilities;
    }

    static class BankCard {
        String real_name;
        String id_card;
        String phone;
        String bank_card_id;
        String bank;
        String bank_branch;
    }

    static class Staff {
        int id;
        String name;
        String phone;
    }

    static class Group {
        String groupid;
        String company_name;
        String account_name;
        int num;
        boolean is_bind;
        String avatar;
        String amount;
        int count;
        String created_at;
    }

    static class Product {
        int id;
        String name;
        boolean sell_now;
        String price;
        String share_price;
        String cost;
        int category_id;
        String category_name;
        String product_code;
        String freight;
        int stocks;
        String introduction;
        List<String> pics;
        List<String> detail_pics;
        List<Specification> specifications;
        List<Sku> skus;
        List<Rule> product_rules;
    }

    static class Specification {
        int id;
        String name;
        List<Classification> classifications;
    }

    static class Classification {
        int id;
        String name;
    }

    static class Sku {
        int id;
        /** One classification id per specification. */
        List<Integer> classifications;
        String price;
        String share_price;
        int stocks;
    }

    static class Rule {
        String rule_name;
        String rule_content;
    }

    static class Order extends When {
        int id;
        String order_no;
        String order_state;
        String buyer_name;
        String buyer_phone;
        String buyer_address;
        String deliver_fee;
        List<Line> products;
        List<Pack> packages;
    }

    /** One product line of an order; its cart_id is what a delivery names. */
    static class Line {
        int cart_id;
        int product_id;
        /** 0 for a product without specifications. */
        int sku_id;
        int count;
        boolean is_deliver;
        String after_service_status;
    }

    /** An express package: the lines it carried and when it left. */
    static class Pack extends When {
        int id;
        String deliver_method;
        String deliver_code;
        List<Integer> cart_ids;
    }

    /** A money movement: "in" for an order's income, "out" for a refund. */
    static class Financial extends When {
        int id;
        int order_id;
        String amount;
        String financial_type;
    }

    static class Version {
        String app_type;
        String platform;
        String version_name;
        /** A file name in stubs/server/files. */
        String apk_path;
        String release_text;
        boolean is_mandatory;
    }
}
